/*
 * Runs the order-state batch once through execute(), then checks the register row under the id it
 * returns. That row must hold the batch's class name and status OK, and its item count must equal
 * the number of PENDIENTE items stored for the same register.
 */
package com.cydenex.ocen.man.maint_exec.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

import isf.db.Pool;

/**
 * El proceso batch de actualizaci&oacute;n de estado de &oacute;rdenes deja registrada su actividad.
 */
public class CenmanBatchOrderStateUpdatingRegisterActivityTest {

	@Test
	public void runIsRecordedAsActivity() throws Exception {
		// The pooled connection goes back to the pool in finally, even when an assertion fails.
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			long registerId = new CenmanBatchOrderStateUpdatingRegisterActivity().execute();

			PreparedStatement ps = conn.prepareStatement("SELECT ACTIVITY_CLASS, STATUS, ITEM_COUNT FROM GCWA_ACTIVITY_REGISTER WHERE REGISTER_ID = ?");
			ps.setLong(1, registerId);
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals(CenmanBatchOrderStateUpdatingRegisterActivity.class.getName(), rs.getString(1));
			assertEquals(rs.getString(2), "OK", rs.getString(2));
			int itemCount = rs.getInt(3);
			ps.close();
			ps = conn.prepareStatement("SELECT COUNT(*) FROM GCWA_ACTIVITY_ITEM WHERE REGISTER_ID = ? AND STATUS = 'PENDIENTE'");
			ps.setLong(1, registerId);
			rs = ps.executeQuery();
			rs.next();
			assertEquals(itemCount, rs.getInt(1));
			ps.close();
		}
		finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}
}
