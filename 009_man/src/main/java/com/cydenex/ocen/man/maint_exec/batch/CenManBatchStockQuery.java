package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchIntSapABMRptoHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenEmpresa;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Esta clase se encarga de actualizar el stock y el precio futuro de un material por cada empresa.
 */
public class CenManBatchStockQuery {
    private static final String _CLASS_NAME = "CenManBatchStockQuery";

    /**
	 * Punto de entrada
	 */
    public static void main(String[] args) {
        try {
            // The optional first argument is the file date in dd/MM/yyyy. A value that does not
            // parse throws ParseException, which is caught below and reported as a failed
            // execution. With no argument, the current date is used.
            if (args != null && args.length != 0) {
                SimpleDateFormat dFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                Date fecha = dFormat.parse(args[0]);
                Log.getInstance().info("Fecha entrada:" + fecha);

                // Criterios de ejecuci?n del monitor de logs. En este caso, se
                // especifica
                // el nombre del fichero. En principio, se utilizar?n
                // autom?ticamente los valores por defecto para la conexi?n a
                // la base de datos.
                CenBdiLogMonitor.initExecution("OCENMTSTQR");

                // The time of day is kept in the milliseconds. Only day, month and year matter,
                // because they are used to build the file name.
                procesarFichero(new java.sql.Date(fecha.getTime()));
                CenBdiLogMonitor.endExecutionOK();
            } else {
                Calendar calendar = Calendar.getInstance();

                calendar.setTimeInMillis(System.currentTimeMillis());
                // Criterios de ejecuci?n del monitor de logs. En este caso, se especifica
                // el nombre del fichero. En principio, se utilizar?n autom?ticamente los
                // valores por defecto para la conexi?n a la base de datos.
                CenBdiLogMonitor.initExecution("OCENMTSTQR");
                procesarFichero(new java.sql.Date(calendar.getTimeInMillis()));
                CenBdiLogMonitor.endExecutionOK();
            }
        } catch (Exception ex) {
            // Este mensaje de error saldr? en el mismo log que los mensajes que teng?is
            // emitidos al principio y en ?l podr? verse que se ha producido un error.
            CenBdiLogMonitor.criticalError("Error :[" + ex.toString() + "]", true);
            CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(ex.toString(), ex));
        } finally {
            // The process always exits with status 0, whatever the outcome, so success or failure
            // shows only through the log monitor.
            System.exit(0);
        }
    }

    /**
	 * Obtiene el fichero de ftp y lo procesa.
	 * @param dFechaFichero Fecha del fichero a recuperar.
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
    private static void procesarFichero(Date dFechaFichero) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        // Array con cada linea del fichero, sin contador de lineas
        ArrayList arrFichero = null;
        CenRqHeaderData header;

        // The header is obtained before the try so that the finally block can roll back and
        // release its connection. If this call throws, there is nothing to release.
        header = CenManBatchIntSapABMRptoHelper.getHeaderData();
        try {
            String strNombreFich = obtenerNombreFichero(dFechaFichero);

            Log.getInstance().info("Nombre fichero:" + strNombreFich);

            // Recuperar el fichero a traves del FTP
            arrFichero = obtenerFichero(header, strNombreFich);

            // A null or empty result is treated as "no file for this day": the execution is closed
            // as OK and nothing is written.
            if ((arrFichero != null) && (!arrFichero.isEmpty())) {
                Log.getInstance().info("Lineas a procesar:" + arrFichero.size());
                procesarTramaFichero(dFechaFichero, arrFichero, header);
                // This commit covers the lines processed after the last intermediate commit made
                // inside procesarTramaFichero.
                header.getConn().commit();
            } else {
                // Se muestra un mensaje indicando que no se ha a podido obtener el fichero, sin embargo no se muestra un mensaje de error y
                // no se lanza ninguna excepcion controlada.
                Log.getInstance().info("No se ha obtenido el fichero para el d\u00eda :" + dFechaFichero);
                CenBdiLogMonitor.endExecutionOK();
            }
        } catch (CenBusinessRuleException bex) {
            // Business-rule exceptions end the execution as OK, not as an error.
            CenBdiLogMonitor.endExecutionOK();
        } catch (SQLException sqle) {
            // Here the failure is passed on to main, which reports it through the log monitor. A
            // NumberFormatException from a bad numeric field is not caught here, so it reaches
            // main.
            throw sqle;
        } finally {
            try {
                // After a successful commit this rollback discards nothing. After an error it
                // undoes only the updates made since the last commit.
                header.getConn().rollback();
            } catch (SQLException e) {
                CenBdiLogMonitor.criticalError("Error :[" + e.toString() + "]", true);
                CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
            }
            if (header.getConn() != null) {
                // The connection goes back through the helper that supplied the header.
                CenManBatchIntSapABMRptoHelper.freeConnection(header.getConn());
            }
        }
    }

    /**
	 * Obtiene el fichero indicado.
	 * 
	 * @param header Datos del usuario de sesi?n.
	 * @param strNombreFichero Nombre del fichero a obtener.
	 */
    private static ArrayList obtenerFichero(CenRqHeaderData header, String strNombreFichero) {
        // Parametros de entrada para obtener el fichero.
        ArrayList arrParams = new ArrayList();
        // Nombres de las variables de entrada para obtener el fichero.
        ArrayList arrLabels = new ArrayList();
        // Array con cada linea del fichero, sin contador de lineas
        ArrayList objRetorno = null;

        try {
            // No input parameters or labels are sent; the file is selected only by the changed
            // file name.
            Log.getInstance().info("Llamando al FTP: para obtener fichero " + strNombreFichero);

            ArrayList arrOutputData = null;

            arrOutputData =
                    CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(header,
                            CenBdiInterfaceLaunchHelper.getInterfaceId(header, CenManShared.getManIntStockQueryFile()), arrParams, arrLabels,
                            strNombreFichero);
            if ((arrOutputData != null) && (!arrOutputData.isEmpty())) {
                Log.getInstance().info("Fichero obtenido.");
                // The first element of the output holds the list of file lines. Any exception is
                // passed on to the caller as an unchecked exception.
                objRetorno = (ArrayList)arrOutputData.get(0);
            }
        } catch (BusinessRuleException bex) {
            // Este mensaje de error saldra en el mismo log que los mensajes que tengais emitidos al principio y en el
            // podra verse que se ha producido un error.
            throw new RuntimeException(bex);
        } catch (Exception ex) {
            // Este mensaje de error saldra en el mismo log que los mensajes que tengais emitidos al principio y en el
            // podra verse que se ha producido un error.
            throw new RuntimeException(ex);
        }
        return objRetorno;
    }

    /**
	 * Recorre el fichero leido desde un array y lo procesa.
	 * 
	 * @param dFechaFichero 
	 * @param arrFichero Array con el fichero recuperado.
	 * @param header Datos de contexto.
	 * @throws CenBusinessRuleException Si alguna validacion de alta/actualizacion del movimiento lanza un error de negocio.
	 * @throws SQLException 
	 * @throws GcgcCorruptedRegisterException 
	 */
    public static void procesarTramaFichero(Date dFechaFichero, ArrayList arrFichero, CenRqHeaderData header) throws CenBusinessRuleException,
            SQLException, GcgcCorruptedRegisterException {
        // Contador de l?neas
        long lContador = 0;
        long lContadorCommit = 0;
        long lContadorTot = 0;

        // Blank lines are skipped and not counted. lContador drives a progress log every 50 lines,
        // lContadorCommit drives intermediate commits, and lContadorTot is the running total.
        for (int i = 0; i < arrFichero.size(); i++) {
            // A null element would throw NullPointerException here, because the element is cast
            // and then dereferenced.
            if (!((String)arrFichero.get(i)).equals("")) {
                lContador++;
                lContadorCommit++;
                lContadorTot++;
                if (lContador == 50) {
                    Log.getInstance().info("Procesando linea: " + lContadorTot);
                    lContador = 0;
                }
                procesarLinea((String)arrFichero.get(i), header);
                // This is an equality test on a counter that starts at 1. With a batch size of 100
                // and 250 non-empty lines, commits happen after lines 100 and 200, and the caller
                // commits the last 50. A configured value of 0 or less never matches, so
                // everything waits for the caller's commit.
                if (lContadorCommit == CenManShared.getManNumRegsCommitOCENMTABMR()) {
                    lContadorCommit = 0;
                    header.getConn().commit();
                    Log.getInstance().info("Haciendo commit " + lContadorTot);
                }

            }
        }
    }

    /**
	 * Procesa una linea del fichero que contiene los datos de un material para una empresa
	 * Si es necesario se actualiza el stock y el precio futuro del material
	 * @param strLinea
	 * @param header
	 * @throws CenBusinessRuleException 
	 * @throws SQLException 
	 * @throws GcgcCorruptedRegisterException 
	 */
    private static void procesarLinea(String strLinea, CenRqHeaderData header) throws CenBusinessRuleException, SQLException,
            GcgcCorruptedRegisterException {
        CenmanRepuesto pRpto = null;
        CenmanRptoAlmacen pRptoAlm = null;
        int iLenStd = 11;
        List vListaEmpr = null;
        List vListRpto = null;
        List vListRptoAlm = null;

        String strCodAlmOcen, strEmpresa, strCodRepuesto, strCentro, strAlmacen, strUbicacion;
        Double dblStockDisp, dblStockPend, dblStockSeg, dblStockCons, dblCosteMed, dblPrecFut;

        // String.split drops trailing empty fields. A line whose last fields are empty can
        // therefore fall below 11 fields and be skipped silently. Fields beyond the eleventh are
        // ignored.
        String[] strCampos = strLinea.split(";");

        if (strCampos.length >= iLenStd) {
            strEmpresa = strCampos[0];
            strCodRepuesto = strCampos[1];
            strCentro = strCampos[2];
            strAlmacen = strCampos[3];
            strUbicacion = strCampos[4];
            // The six numeric fields must parse as doubles. An empty or non-numeric value throws
            // NumberFormatException and stops the whole run.
            dblStockDisp = Double.parseDouble(strCampos[5]);
            dblStockPend = Double.parseDouble(strCampos[6]);
            dblStockSeg = Double.parseDouble(strCampos[7]);
            dblStockCons = Double.parseDouble(strCampos[8]);
            dblCosteMed = Double.parseDouble(strCampos[9]);
            dblPrecFut = Double.parseDouble(strCampos[10]);
            // The warehouse code is the centre followed by the warehouse. For example, centre "10"
            // and warehouse "A1" give "10A1".
            strCodAlmOcen = strCentro + strAlmacen;

            // Las comillas simples se duplican para que los valores del fichero no alteren la consulta
            vListaEmpr =
                    CenmanAlmacenEmpresa.search(header.getConn(),
                            "COD_EMPRESA = '" + strEmpresa.replace("'", "''") + "'" + " AND COD_ALMACEN = '"
                                    + strCodAlmOcen.replace("'", "''") + "'", null);

            // Si la empresa no existe no se tratan los datos de stock y
            // precio futuro
            if (vListaEmpr.isEmpty()) {
                Log.getInstance().info(
                        "No existe la empresa " + strEmpresa + ". No se actualizara el stock del repuesto " + strCodRepuesto
                                + " para el almac\u00e9n " + strCodAlmOcen + ".");
            }

            // The stock is updated only when the company/warehouse pair exists, the warehouse is
            // active, the spare part exists and the part/warehouse row exists. Each missing link
            // is only logged.
            if (!vListaEmpr.isEmpty()) {
                Log.getInstance().info("Actualizando stock repuesto:" + strCodRepuesto);

                // Solo se actualizaran aquellos almacenes que esten
                // activados y que existan en la tabla de relaci?n repuesto
                // almac?n
                if (CenManBatchIntSapABMRptoHelper.checkWarehouseActivated(strCodAlmOcen, header.getConn())) {
                    Log.getInstance().info("Repuesto activo");
                    vListRpto = CenmanRepuesto.search(header.getConn(), "COD_RPTO = '" + strCodRepuesto.replace("'", "''") + "'", null);

                    if (!vListRpto.isEmpty()) {
                        // If several rows match, only the first one is used.
                        pRpto = (CenmanRepuesto)vListRpto.get(0);
                        vListRptoAlm =
                                CenmanRptoAlmacen.search(header.getConn(), "ID_RPTO = " + pRpto.getIdRpto() + " AND COD_ALMACEN = '"
                                        + strCodAlmOcen.replace("'", "''") + "'", null);

                        if (!vListRptoAlm.isEmpty()) {
                            pRptoAlm = (CenmanRptoAlmacen)vListRptoAlm.get(0);
                            // Si la ubicacion viene con longitud mayor 12,
                            // se recoge cortada
                            if (strUbicacion.length() > 12) {
                                // For example, a 15-character location keeps its first 12
                                // characters.
                                strUbicacion = strUbicacion.substring(0, 12);
                            }
                            pRptoAlm.setUbicacion(strUbicacion);
                            pRptoAlm.setStock(dblStockDisp);
                            pRptoAlm.setCantidadPte(dblStockPend);
                            pRptoAlm.setStockSeg(dblStockSeg);
                            // The ninth field (dblStockCons) is stored as PtoPedido.
                            pRptoAlm.setPtoPedido(dblStockCons);
                            pRptoAlm.setImpUnitario(dblCosteMed);
                            // El precio desde toma el valor del precio
                            // futuro
                            pRptoAlm.setPrecioDesde(dblPrecFut);
                            pRptoAlm.setPrecioFuturo(dblPrecFut);
                            // The update date is the moment of processing, not the file date.
                            pRptoAlm.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                            pRptoAlm.setUpdateProgram("CenManBatchStockQuery");
                            pRptoAlm.setUpdateUser(String.valueOf(header.getUser().getId()));
                            // The update runs on the shared header connection, so it becomes
                            // permanent only at the next batch commit or the final commit.
                            pRptoAlm.update(header.getConn());
                        } else {
                            Log.getInstance().info(
                                    "La combinaci\u00f3n repuesto/almacen: " + strCodRepuesto + "/" + strCodAlmOcen + " no existe en OCEN.");
                        }
                    } else {
                        Log.getInstance().info("El repuesto " + strCodRepuesto + " no existe en OCEN.");
                    }
                }
            }
        }
    }

    private static String obtenerNombreFichero(Date fecha) throws CenBusinessRuleException {
        StringBuffer strNombreFichero = new StringBuffer(20);

        // The name is the configured prefix followed by ddMMyyyy. Day 5 of month 3 gives "0503"
        // followed by the four-digit year.
        strNombreFichero.append(CenManShared.getManNameFileStockQuery());

        Calendar calendar = Calendar.getInstance();
        
        calendar.setTime(fecha);
        // Calendar.MONTH is zero-based, hence the +1.
        long lMes = calendar.get(Calendar.MONTH) + 1;
        long lDia = calendar.get(Calendar.DAY_OF_MONTH);
        long lAno = calendar.get(Calendar.YEAR);

        if (lDia < 10) {
            strNombreFichero.append('0');
            strNombreFichero.append(Long.toString(lDia));
        } else {
            strNombreFichero.append(Long.toString(lDia));
        }

        if (lMes < 10) {
            strNombreFichero.append('0');
            strNombreFichero.append(Long.toString(lMes));
        } else {
            strNombreFichero.append(Long.toString(lMes));
        }

        strNombreFichero.append(Long.toString(lAno));

        return strNombreFichero.toString();
    }
}
