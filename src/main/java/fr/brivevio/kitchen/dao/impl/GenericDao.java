package fr.brivevio.kitchen.dao.impl;

import com.telvozo.pos.util.DBUtils;

import org.hibernate.Session;

// all the DAOs of one thread share its session, so that one transaction holds a whole order
public class GenericDao<T> {

    private static final ThreadLocal<Session> SESSION = new ThreadLocal<>();

    public void openSession() {
        close();
        setSession();
    }

    public void setSession() {
        if (DBUtils.sessionFactory != null) {
            SESSION.set(DBUtils.sessionFactory.openSession());
        }
    }

    // null until DBUtils.initDB() has built the session factory
    public Session getCurrentSession() {
        if (SESSION.get() == null) {
            setSession();
        }
        return SESSION.get();
    }

    public void save(T entity) {
        getCurrentSession().save(entity);
    }

    public void close() {
        Session session = SESSION.get();
        if (session != null) {
            SESSION.remove();
            session.close();
        }
    }
}
