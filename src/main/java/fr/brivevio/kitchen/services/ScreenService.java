package fr.brivevio.kitchen.services;

import fr.brivevio.kitchen.dao.entities.Screen;
import fr.brivevio.kitchen.dao.impl.ScreenDao;

import java.util.List;

public class ScreenService {

    private static ScreenService m_instance;
    private final ScreenDao screenDao = new ScreenDao();

    public static ScreenService getInstance() {
        if (m_instance == null) {
            m_instance = new ScreenService();
        }
        return m_instance;
    }

    // the kitchen's screens; the thread's session is closed after, the next save opens its own
    public List<Screen> getScreens() {
        try {
            return screenDao.getCurrentSession().createQuery("from Screen", Screen.class).list();
        } finally {
            screenDao.close();
        }
    }
}
