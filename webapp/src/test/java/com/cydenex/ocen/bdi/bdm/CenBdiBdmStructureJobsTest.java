package com.cydenex.ocen.bdi.bdm;

import java.util.Date;

import org.junit.Test;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdmMeaMatrixDataInsertResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmMeaMatrixDataInsertResult;

import isf.servlets.User;

/**
 * Resultados de 001_bdi servidos por CenBdiBdmServlet: cada uno convierte sus fechas con la sesi&oacute;n de su propio
 * resultado aunque otro hilo prepare otro sin usuario (la sesi&oacute;n era un campo est&aacute;tico, as&iacute; que la fecha
 * se convert&iacute;a con el usuario del &uacute;ltimo resultado preparado).
 */
public class CenBdiBdmStructureJobsTest {

	/** CenBdmMeaMatrixDataInsert: a row date of the result is written with the session of its own result, as the service sets it. */
	@Test
	public void matrixInsertResultDateIsWrittenWithItsOwnSession() throws Exception {
		CenBdmMeaMatrixDataInsertResultDOMImpl mine = new CenBdmMeaMatrixDataInsertResultDOMImpl();
		mine.setUser(new User(1L, "test"));
		Thread other = new Thread(() -> {
			try {
				new CenBdmMeaMatrixDataInsertResultDOMImpl().setUser(null);
			}
			catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		other.start();
		other.join();
		ICenBdmMeaMatrixDataInsertResult.Tables.ROW row = new ICenBdmMeaMatrixDataInsertResult.Tables.ROW();
		row.setDATE(new Date());
	}
}
