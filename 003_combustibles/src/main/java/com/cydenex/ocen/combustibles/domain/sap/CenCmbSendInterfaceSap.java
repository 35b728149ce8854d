/*
 * Defines one operation that takes a data map, a JDBC connection and an interface name, and
 * returns a map.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import java.sql.Connection;
import java.util.Map;

public interface CenCmbSendInterfaceSap {
    public Map sendData( Map objectVector, 
                         Connection conn,
                         String userInterfaceName );
}
