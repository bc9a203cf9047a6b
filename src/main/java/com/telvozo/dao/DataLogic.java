/*
 * Runs a parameterised query and turns each row into an object through a Row callback; the
 * subclasses' lookups are built on this. Each call opens its own connection from the till.url,
 * till.user and till.password settings. The connection, statement and result set are all closed
 * before the call returns or throws.
 */
package com.telvozo.dao;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.forms.AppLocal;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

// the till's database, read with plain JDBC
abstract class DataLogic {

    interface Row<T> {
        T read(ResultSet rs) throws SQLException;
    }

    protected <T> List<T> list(String sql, Row<T> row, Object... params) throws BasicException {
        try (Connection connection = DriverManager.getConnection(AppLocal.settings.getProperty("till.url"),
                AppLocal.settings.getProperty("till.user"), AppLocal.settings.getProperty("till.password"));
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                // JDBC parameters count from 1, so params[0] fills the first "?".
                statement.setObject(i + 1, params[i]);
            }
            List<T> result = new ArrayList<>();
            try (ResultSet rs = statement.executeQuery()) {
                while (rs.next()) {
                    result.add(row.read(rs));
                }
            }
            return result;
        } catch (SQLException ex) {
            // Callers see SQL failures only as BasicException, with the original exception kept as
            // the cause.
            throw new BasicException(ex.getMessage(), ex);
        }
    }
}
