package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtPlantillaCarga;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelFormula;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateReportHelper;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.ServletOutputStream;

/**
 * Generación del excel de costes propios en partes de mantenimiento, con o sin contenido.
 *
 */
public class CenManEmCreateExcelCostesPropPartesHelper {

    /**
     * Genera el excel de costes propios y devuelve el nombre del fichero en cuestión.
     *
     * @param out Es el objeto para escribir el excel al usuario
     * @param htParams Objeto de tipo Hashtable con los datos necesarios para generar el Excel
     * @param errorBundle Objeto de tipo ResourceBundle necesario para el control de excepciones
     * @return El nombre del fichero que se genera, con o sin extensión
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws IOException
     */
    public String createExcel(ServletOutputStream out, Hashtable htParams, ResourceBundle errorBundle, String strLanguage, String strCountry, String strLoginName)
    throws CenBusinessRuleException, SQLException, IOException {

        ByteArrayOutputStream excelBinario = null;

        // The connection is held until after the write. It is handed back to the pool only when
        // non-null and is not closed here.
        Connection conn = Pool.getInstance().getConnection("dbcenman", this.getClass().getName());
        try {

        // Genero el formato de la hoja Excel según plantilla
        excelBinario = createTemplate(htParams, conn, strLanguage, strCountry, errorBundle);

        // An empty stream, meaning no template was found, writes zero bytes and still returns the
        // file name.
        out.write(excelBinario.toByteArray());
        } finally {
        if (conn != null) {
            Pool.getInstance().freeConnection("dbcenman", (new CenManEmCreateExcelCostesPropPartesHelper()).getClass().getName(), conn);
        }
        }

        // The static fileName comes from the last successful lookup: the name up to its first '*',
        // e.g. "costes*.xls" gives "costes". Otherwise it stays at its previous value, initially
        // "*".
        return fileName;
    }

    /**
     * Genera el formato del excel (sin contenido).
     *
     * @param htParams Datos necesarios para recuperar los datos de las tablas de BBDD
     * @param conn Conexión a la BBDD
     * @param strLanguage idioma del usuario
     * @param strCountry país del usuario
     * @param errorBundle Objeto de tipo ResourceBundle necesario para crear el objeto de sesión
     * @return Binario con los datos generados para componer el excel
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static ByteArrayOutputStream createTemplate(Hashtable htParams, Connection conn, String strLanguage, String strCountry, ResourceBundle errorBundle)
    throws SQLException, CenBusinessRuleException {

        CenManBatchSessionObject object = null;
        List lParam = new ArrayList();
        ByteArrayOutputStream templateExcel = new ByteArrayOutputStream();

        long lIdDocum = 0;

        // The session object receives the caller's connection, so the lookup shares the connection
        // released in createExcel.
        object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
        object.setConnection(conn);
        Log log = Log.getInstance();

        log.info("Recuperar plantilla Excel de carga de contratistas");

        // Recupero la plantilla para cargar costes propios
        lIdDocum = getIdDocumOwnCostTemplate(object.getConnection(), errorBundle);

        // A missing ID_OT gives null, and the null is still passed to the template as its only
        // parameter.
        String strIdOt = (String) htParams.get("ID_OT");

        // Only a positive id triggers processing. Otherwise an empty stream is returned and
        // nothing is thrown.
        if (lIdDocum > 0) {
            log.trace("Plantilla Excel (id_docum = " + lIdDocum + ") recuperada.");
            log.trace("Procesar plantilla Excel para ot: " + strIdOt);

            // Genero la plantilla y se preparan los parametros necesarios para el guardado
            lParam = new ArrayList();
            // The template receives exactly one parameter, the OT id.
            lParam.add(strIdOt);

            templateExcel = CenBdiGenerateExcelFormula.processPlantillaToByte(lIdDocum, lParam);
        } else {
            log.trace("Plantilla Excel no encontrada.");
        }

        return templateExcel;

    }

    /**
     * Extrae el id del documento donde está el archivo necesario para generar el Excel.
     *
     * @param connection Conexión a la BBDD
     * @param resourceBundle Objeto de tipo ResourceBundle necesario para el control de excepciones
     * @return El identificador del documento
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    private static long getIdDocumOwnCostTemplate(Connection connection, ResourceBundle resourceBundle)
    throws SQLException, CenBusinessRuleException {
        long lIdDocum = 0;

        CenbdtDocumentos pCenbdtDocumentos = null;
        List lDocumentos;
        StringBuffer sbFilterGD = new StringBuffer(255);

        // The same code from CenManShared filters both the document table and the load-template
        // table.
        sbFilterGD.append("cod_docum = '").append(CenManShared.getManCodPlantRecPropOt()).append("'");
        lDocumentos = CenbdtDocumentos.search(connection, sbFilterGD.toString(), null);
        // Only the first row is used. An empty list makes get(0) throw IndexOutOfBoundsException
        // rather than returning 0.
        pCenbdtDocumentos = (CenbdtDocumentos) lDocumentos.get(0);

        if (pCenbdtDocumentos != null) {
            lIdDocum = pCenbdtDocumentos.getIdDocum();
            // The id returned by getDocumEnVigor replaces the stored one and is what the caller
            // tests.
            lIdDocum = CenBdiGenerateReportHelper.getDocumEnVigor(connection, resourceBundle, lIdDocum, -2);
        }

        CenbdtPlantillaCarga pPlantCarga = null;

        sbFilterGD = new StringBuffer(255);
        sbFilterGD.append("CODIGO = '").append(CenManShared.getManCodPlantRecPropOt()).append("'");
        lDocumentos = CenbdtPlantillaCarga.search(connection, sbFilterGD.toString(), null);
        pPlantCarga = (CenbdtPlantillaCarga) lDocumentos.get(0);

        if (pPlantCarga != null) {
            fileName = pPlantCarga.getNombreFichero();
            // The prefix before the first '*' is kept. Without a '*', substring(0, -1) throws
            // StringIndexOutOfBoundsException.
            fileName = fileName.substring(0, fileName.indexOf('*'));
        }

        return lIdDocum;
    }

    /** Variables estáticas */
    private static String fileName = "*";

}
