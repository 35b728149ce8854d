package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.cydenex.ocen.bdi.comun.domain.CenBdiControlCertificatesBatch;

/**
 * Trabajos de 001_bdi: control de concurrencia de un batch en el monitor de logs.
 */
public class CenBdiBatchControlJobsTest {

	/** Un batch con fila de control de concurrencia (OCENCERTIF) suelta el bloqueo de esa fila al terminar. */
	@Test
	public void batchReleasesItsConcurrencyLockAtTheEnd() throws Exception {
		update("INSERT INTO CENBDT_LOG_BATCH_CONTROL (CODE, FEC_HOR_ACT, COD_USUARIO_ACT, WAIT_COMMAND, OPTIMIST_LOCK)"
				+ " SELECT 'OCENCERTIF', SYSDATE, 'test', 'WAIT', 1 FROM DUAL WHERE NOT EXISTS"
				+ " (SELECT 1 FROM CENBDT_LOG_BATCH_CONTROL WHERE CODE = 'OCENCERTIF')");
		try {
			CenBdiControlCertificatesBatch.main(new String[0]);
			assertEquals(1, update("UPDATE CENBDT_LOG_BATCH_CONTROL SET OPTIMIST_LOCK = OPTIMIST_LOCK + 1 WHERE CODE = 'OCENCERTIF'"));
		}
		finally {
			update("DELETE FROM CENBDT_LOG_BATCH_CONTROL WHERE CODE = 'OCENCERTIF'");
		}
	}
}
