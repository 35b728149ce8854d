package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.cydenex.ocen.bdi.comun.domain.CenBdiMassiveImportMeasures;

/**
 * Carga masiva de medidas (CenBdiMassiveImportMeasures) desde un fichero CSV.
 */
public class CenBdiMassiveImportJobsTest {

	/**
	 * A line that ends at its value stores that value; a line that ends at its flag stores that flag.
	 */
	@Test
	public void csvLinesStoreTheirValueAndFlag() throws Exception {
		update("DELETE FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = 9984011");
		update("DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = 9984011");
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_TIPO_MEDIDA, COD_PERIODO, GESTION_CALENDARIO, OPTIMIST_LOCK)"
				+ " VALUES (9984011, 'Carga masiva 84', 1, 4, 'N', 1)");
		File dir = Files.createTempDirectory("carga84").toFile();
		File csv = new File(dir, "medidas.csv");
		Files.writeString(csv.toPath(), "COD_MEDIDA;COD_IMPORT;FECHA;VALOR;DESP;FLAG\n9984011;;2031-05-01 00:00:00;5\n"
				+ "9984011;;2031-05-02 00:00:00;7;0;3\n");
		CenBdiMassiveImportMeasures.main(new String[] { "-f", csv.getAbsolutePath() });
		assertEquals("1", query("SELECT COUNT(*) FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = 9984011 AND VALOR = 5"));
		assertEquals("1", query("SELECT COUNT(*) FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = 9984011 AND VALOR = 7 AND FLAG = 3"));
	}
}
