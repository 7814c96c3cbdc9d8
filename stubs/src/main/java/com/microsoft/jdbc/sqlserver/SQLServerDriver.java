package com.microsoft.jdbc.sqlserver;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Stand-in for the Microsoft SQL Server JDBC driver, since no SQL Server runs here. It accepts
 * jdbc:microsoft:sqlserver://HOST[:PORT][;DatabaseName=NAME], refuses a HOST that does not
 * resolve, and hands on to an H2 database of that name (master when none is named) in the working
 * folder. The schema in media.sql, when the working folder holds one, is applied on connecting.
 */
public class SQLServerDriver extends org.h2.Driver {

    private static final String PREFIX = "jdbc:microsoft:sqlserver://";

    static {
        try {
            DriverManager.registerDriver(new SQLServerDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url))
            return null;
        String name = "master";
        String[] parts = url.substring(PREFIX.length()).split(";");
        // Unlike the Microsoft driver, the host is only resolved and any port is ignored; no
        // server is contacted.
        String host = parts[0].split(":")[0];
        try {
            InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            throw new SQLException("Unknown host " + host, "08001", e);
        }
        for (int i = 1; i < parts.length; i++) {
            if (parts[i].regionMatches(true, 0, "DatabaseName=", 0, 13))
                name = parts[i].substring(13);
        }
        String h2 = "jdbc:h2:./" + name + ";MODE=MSSQLServer";
        if (new File("media.sql").isFile())
            h2 += ";INIT=RUNSCRIPT FROM 'media.sql'";
        return super.connect(h2, info);
    }
}
