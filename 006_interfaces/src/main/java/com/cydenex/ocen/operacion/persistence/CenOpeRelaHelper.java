package com.cydenex.ocen.operacion.persistence;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Writes entries (apuntes) of the operation log book, table CENOPE_RELA_APUNTES.
 */
public class CenOpeRelaHelper {

	public CenOpeRelaHelper() {
	}

	/**
	 * Inserts the given entry through the header's connection. The entry gets a new id from the sequence; the
	 * update date is stamped now when the caller left it unset, and a new entry starts at optimistic lock 1.
	 * Nothing is committed here.
	 * @param header Header of the request, holding the connection to use.
	 * @param relaApuntes Entry to insert.
	 * @exception SQLException Sent to the upper layers to be dealt
	 */
	public void insertRelaApuntes(CenOpeRqHeaderData header, CenOpeRelaApuntesData relaApuntes) throws SQLException {
		Connection conn = header.getConn();

		relaApuntes.newId(conn);
		if (relaApuntes.isNullFecHorAct())
			relaApuntes.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
		relaApuntes.setOptimistLock(1);
		relaApuntes.insert(conn);
	}
}
