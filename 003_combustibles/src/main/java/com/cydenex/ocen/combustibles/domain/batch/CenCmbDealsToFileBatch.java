/*
 * Exports fuel contracts selected since a stored file date into a semicolon-separated text file,
 * then moves that date forward. start reads the batch user and locale from properties, finds the
 * interface row and its version date, runs the contract query and writes one record per contract:
 * a header of contract, company, fuel and PCI fields, then price and delivery lines from one of
 * three helpers chosen by contract type. escribeFichero writes every field, and while bufferActivo
 * is set it also copies the field into buffer, so the helpers can repeat the header when a price
 * changes. start must fill buffer before it calls a helper. All database work shares one
 * connection, which is committed once at the end.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtpVer;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCalidad;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPrecios;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPreciosMarco;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContmarcoComb;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.util.CenCmbDate;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.IDirectoryBrowser;
import isf.util.PropertiesManager;
import isf.util.log.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The header of the contract being written lives in the buffer and bufferActivo fields, and each
 * contract overwrites them, so two runs on one instance at the same time would mix their headers.
 */
public class CenCmbDealsToFileBatch extends CenCmbBatchProcessInterface {

    // -----------------------------------------------------------------
    // ATRIBUTOS
    // -----------------------------------------------------------------

    private StringBuffer buffer;
    /**
     * While true, escribeFichero also appends each field and its "; " separator to buffer. start
     * sets it before the first header field and clears it after the PCI field, so buffer holds
     * exactly the header text that the helpers repeat.
     */
    private boolean bufferActivo;
    /**
     * obtenerMoneda returns only these two codes or an empty string.
     */
    private static final String EUR = "EUR";
    private static final String USD = "USD";
    /**
     * Element type used with the contract's loading-port id to find the CenbdeElementos row whose
     * functional code is written as the port field.
     */
    private static final String CMB_port_element_type_bdi = "EXP";

    // -----------------------------------------------------------------
    // MÉTODOS CONSTRUCTORES
    // -----------------------------------------------------------------

    public CenCmbDealsToFileBatch() {
        super();
    }

    // -----------------------------------------------------------------
    // MÉTODOS PÚBLICOS
    // -----------------------------------------------------------------

    public void start(String[] args) {
        // The arguments are ignored; this runs the same export as start().
        this.start();
    }

    public static void main(String[] args) {
        // Command-line entry point: builds one instance and runs a single export with the flag set
        // to false.
        CenCmbDealsToFileBatch batch = new CenCmbDealsToFileBatch();
        batch.start(false);
    }

    public void start() {
        // Runs the export with the flag set to true.
        this.start(true);
    }

    /**
     * Runs the whole export. Configuration lookups, the contract query, the file writing and the
     * version update all use the one connection taken below.
     */
    public void start(boolean manualExec) {
        Log log = Log.getInstance();
        
        Pool dbPool = Pool.getInstance();
        // The connection comes from the "dbcencom" pool under this class name and is handed back
        // in the finally block whatever the outcome.
        Connection conn = dbPool.getConnection("dbcencom", this.getClass().getName());
        File datos = null;
        String strPuertoCarga = "";
        try {
            // With auto-commit off, the version date update only becomes permanent at the single
            // commit after the loop, and the generic exception handler can still roll it back.
            conn.setAutoCommit(false);
            
            //Nombre del proceso original (mirando el properties):
            String sClass = getClass().getName();
            // The key is built from the simple class name with its leading dot kept by substring.
            // This class gives "ocen.combustible.batchProcessList.CenCmbDealsToFileBatch", and
            // ".UsersBatch" is appended next.
            String sPathProperties = "ocen.combustible.batchProcessList" + sClass.substring(sClass.lastIndexOf('.'));

            //Ahora le añadimos la ruta del directory de usuario para el properties:
            sPathProperties += ".UsersBatch";
            
            //Tomamos el property:
            PropertiesManager propManager = PropertiesManager.getInstance();
            IDirectoryBrowser dirBrowser = propManager.getBrowserForURL(sPathProperties);
            
            //Obtenemos el primer property:
            Enumeration batchList = dirBrowser.getAll();
            // Only the first entry under that key is read. Its URL fragment names the properties
            // set holding the login, locale and company.
            IDirectoryBrowser dirBatch = (IDirectoryBrowser) batchList.nextElement();
            URL url = dirBatch.getURL();
            Properties batchProp = propManager.getProperties(url.getRef());
            String loginName = batchProp.getProperty("loginName");
            String languageCode = batchProp.getProperty("languageCode");
            String countryCode = batchProp.getProperty("countryCode");
            // A missing or non-numeric companyCode makes parseLong throw a NumberFormatException,
            // which reaches the generic handler and triggers the rollback.
            long companyCode = Long.parseLong(batchProp.getProperty("companyCode"));
            // The bundle follows the locale from the properties and is handed to the parameter
            // lookup below.
            ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(languageCode, countryCode));
            
            // The company parameter BTRDCOB001 gives the interface code. The first interface row
            // with that code supplies the file name prefix and the directory, and get(0) on an
            // empty result throws ArrayIndexOutOfBoundsException.
            String codigoInterfaz = CenCmbParamFuncComb.getParamStringByCompany(conn, companyCode, "BTRDCOB001", errorBundle);
            Vector ficheros = CencmbInterfaseFtp.search(conn, "COD_INTERFASE = '" + codigoInterfaz + "'", "");
            CencmbInterfaseFtp fichero = (CencmbInterfaseFtp) ficheros.get(0);
            // The first version row of that interface holds the date the contract query starts
            // from. The same object is updated with the run date at the end.
            Vector versionesFichero = CencmbInterfaseFtpVer.search(conn, "N_INTERFASE_FTP = " + fichero.getNInterfaseFtp(), "");
            CencmbInterfaseFtpVer versionFichero = (CencmbInterfaseFtpVer) versionesFichero.get(0);
            
            Calendar fechaFichero = new GregorianCalendar();
            fechaFichero.setTime(versionFichero.getFechaFichero());
            int dia = fechaFichero.get(Calendar.DAY_OF_MONTH);
            int mes = fechaFichero.get(Calendar.MONTH) + 1;
            // Builds dd/MM/yyyy with zero padding: day 5 of month 3 gives "05/03/" followed by the
            // four-digit year.
            String fechaDesde = (dia < 10 ? "0" : "") + dia+"/"+(mes<10?"0":"")+mes+"/"+fechaFichero.get(Calendar.YEAR);
            
            Vector argsConsulta = new Vector();
            argsConsulta.add(fechaDesde);
            Vector argumentos = new Vector();
            // The query system takes a list of argument lists; here a single list holds just the
            // start date.
            argumentos.add(argsConsulta);
            
            Profile profile = new Profile();
            // Profile id 1 is passed to every query of this run.
            profile.setId(1L);

            //Peticion a la BBDD:
            //Obtenemos a partir de la tabla gcss_User un usuario que se 
            //corresponda con el login_name indicado en el properties:

            Vector vUser = GcssUser.search(conn, "LOGIN_NAME = '" + loginName + "'", "");
            // Holds the port row found for each contract and is reassigned whenever a row is
            // found.
            CenbdeElementos cenbdeElementos = new CenbdeElementos();

            //Obtenemos el identificador de usuario del batch:
            long lonIdBatchUser;
            String strUserName;

            // Only the first user with that login is used. Its id and name go to every
            // GcqsQuerySystem call, and a missing user throws and ends in the rollback handler.
            if (vUser.size() > 0){
                lonIdBatchUser = ((GcssUser)vUser.elementAt(0)).getUserId();
                strUserName = ((GcssUser)vUser.elementAt(0)).getName();
            }
            else
                throw new Exception("Batch User " + loginName + " doesn't exist");
            
            User user = new User();
            user.setId(lonIdBatchUser);

            //Una vez tenemos el perfil ejecutamos la query:
            GcqsQuerySystem querySystem = new GcqsQuerySystem("CENCMB_CONTRATOS_COMB_SINCE_DATE", argumentos, lonIdBatchUser, strUserName, profile.getId(), languageCode, countryCode);
            // The query must run on this connection so that it shares the run's transaction.
            querySystem.setConnection(conn);
            boolean sqlOK = querySystem.execute();
            // When execute reports failure, no file is written and the version date stays as it
            // was, but the commit below still runs.
            if (sqlOK == true) {
                Vector vResults = querySystem.getResults();
                // The contract rows are element 1 of the first result vector. They stay open until
                // closeStatements runs after the loop.
                ResultSet contratos = (ResultSet) ( (Vector)vResults.get(0)).get(1);
                Calendar hoy = new GregorianCalendar();
                int diahoy = hoy.get(Calendar.DAY_OF_MONTH);
                int meshoy = hoy.get(Calendar.MONTH) + 1;
                int hora = hoy.get(Calendar.HOUR_OF_DAY);
                int minuto = hoy.get(Calendar.MINUTE);
                int segundo = hoy.get(Calendar.SECOND);
                // The name is the prefix plus yyyyMMdd_HHmmss plus ".txt", with each part
                // zero-padded to two digits. Hour 9, minute 0 and second 7 give "_090007", and
                // month 3 with day 5 gives "0305" after the year.
                String nombreArchivo = fichero.getNombreFichero() + hoy.get(Calendar.YEAR)+(meshoy<10?"0":"")+meshoy+(diahoy<10?"0":"")+diahoy+"_"+(hora==0?"00":(hora<10?"0":"")+hora)+(minuto==0?"00":(minuto<10?"0":"")+minuto)+(segundo==0?"00":(segundo<10?"0":"")+segundo)+".txt";

                // The directory from the interface row goes through the translate helper before
                // use. A file with the same name is deleted and created again empty.
                datos = new File(CenBdiTranslateFilesHelper.getInstance().translate(fichero.getDirectorio()), nombreArchivo);
                if (datos.exists())
                    datos.delete();
                datos.createNewFile();
                // FileWriter uses the platform's default character encoding. It is closed only
                // after the loop.
                FileWriter writer = new FileWriter(datos);
                
                /* caché de los parámetros PCI asociados al producto */
                Map cacheComb = new HashMap();
                
                /* caché de monedas */
                Map cacheCurr = this.getCurrencyMap(lonIdBatchUser, strUserName, profile, 
                                                    languageCode, countryCode, conn);

                // Each contract row yields one record: the header, the price and delivery lines
                // from a helper, and a closing CRLF.
                log.trace("Comienza la escritura de datos a fichero.");
                while(contratos.next()) {

                    long nContrato = contratos.getLong("N_CONTRATOS_COMB");
                    // Only N_CONTRATOS_COMB and EMP_DES_CONTRATA come from the query row; every
                    // other field is read again by key.
                    CencmbContratosComb contratoComb = CencmbContratosComb.read(conn, nContrato);
                    // Obtención de puerto de carga.
                    long nPuertoCarga = contratoComb.getCodPuertoCarga();
                    // The port is looked up by the contract's port id and element type EXP.
                    // strPuertoCarga is reset to empty first, so a contract without a port row
                    // never keeps the previous contract's port.
                    String strWhere = "ID_SECUENCIAL_ELEMENTOS = " + nPuertoCarga + " AND COD_TIPO_ELEMENTO = '" + CMB_port_element_type_bdi + "'";
                    List lDatos = CenbdeElementos.search(conn, strWhere,  "");
                    strPuertoCarga = "";
                    if(lDatos.size() != 0){ 
                        cenbdeElementos = (CenbdeElementos) lDatos.get(0);
                        strPuertoCarga = cenbdeElementos.getCodFuncional();
                    }                  
                    String strIncoterm = contratoComb.getIncoterm();
                    CencmbContratos contrato = CencmbContratos.read(conn, contratoComb.getNContratos());
                    // The parent contract row gives the type, code, validity dates and company;
                    // the company row gives the name.
                    CenbdeEmpresa empresa = CenbdeEmpresa.read(conn, contrato.getCodEmpresa());

                    // Obtención de precios del contrato.
                    Vector precios = CencmbContCombPrecios.search(conn, "N_CONTRATOS_COMB = " + contratoComb.getNContratosComb(), "");
                    
                    // The currency is EUR, USD or empty, resolved through the cache. The unit is
                    // the unit's abbreviation or empty.
                    String monedaContr = obtenerMoneda(cacheCurr, contratoComb.getNMoneda());
                    String unidadContr = obtenerUnidad(conn, contratoComb.getCodUnidad());

                    /*
                     * si es un contrato marco, hay que obtener los precios de la
                     * tabla correspondiente, con la complicación añadida de que los
                     * precios aquí dependen de la fecha
                     */
                    if (precios.isEmpty() == true) {
                        // In this case precios is replaced by CencmbContCombPreciosMarco rows, and
                        // currency and unit come from the CencmbContmarcoComb row. Only
                        // preciosContratosMarco casts to that type; the other two helpers cast to
                        // CencmbContCombPrecios.
                        Vector contratosMarco = CencmbContmarcoComb.search(conn, "N_CONTRATOS_COMB = " + contratoComb.getNContratosComb(), "");

                        if (contratosMarco.isEmpty() == false) {
                            CencmbContmarcoComb contratoMarco = (CencmbContmarcoComb) contratosMarco.get(0);
                            precios = CencmbContCombPreciosMarco.search(conn, "N_CONTMARCO_COMB = " + contratoMarco.getNContmarcoComb(), "");
                            monedaContr = obtenerMoneda(cacheCurr, contratoMarco.getNMoneda());
                            unidadContr = obtenerUnidad(conn, contratoMarco.getCodUnidad());
                        }
                    }

                    // Obtención de entregas del contrato.
                    Vector entregas = CencmbContEntregas.search(conn, "N_CONTRATOS_COMB = " + contratoComb.getNContratosComb(), "FEC_DESDE");

                    /* fichero */
                    buffer = new StringBuffer();
                    // Starting a fresh buffer with copying switched on makes the fields from here
                    // up to the PCI value the header that the helpers repeat.
                    bufferActivo = true;
                    escribeFichero(writer, String.valueOf(contratoComb.getNContratosComb()));
                    escribeFichero(writer, contrato.getCodContrato());
                    escribeFichero(writer, String.valueOf(contrato.getNSumin()));
                    escribeFichero(writer, contratos.getString("EMP_DES_CONTRATA"));
                    // Company names longer than 20 characters are cut to their first 20, so a
                    // 25-character name loses its last 5.
                    if(empresa.getNomEmpresa().length()>20)
                        escribeFichero(writer, empresa.getNomEmpresa().substring(0, 20));
                    else
                        escribeFichero(writer, empresa.getNomEmpresa());
                    
                    // The fuel number is both a header field and the key of cacheComb. The cached
                    // value is the PCI parameter code, or -1 when the query found none.
                    escribeFichero(writer, String.valueOf(contratoComb.getNCombustible()));
                    
                    /* obtener el parámetro PCI para este producto */
                    Long longParametroPCI = (Long) cacheComb.get(new Long(contratoComb.getNCombustible()));
                    
                    /* si todavía no está en caché, hay que obtenerlo */
                    if (longParametroPCI == null) {
                        // On a cache miss, the PCIPCS query takes the fuel number and country
                        // code, and the first row's COD_PARAMETRO_PCI_SB is cached.
                        argumentos = new Vector();
                        argsConsulta = new Vector();
                        argsConsulta.add(String.valueOf(contratoComb.getNCombustible()));
                        argsConsulta.add(countryCode);
                        argumentos.add(argsConsulta);
                        GcqsQuerySystem querySystemComb = new GcqsQuerySystem("CENCMB_PCIPCS_COMBUSTIBLE", argumentos, lonIdBatchUser, strUserName, profile.getId(), languageCode, countryCode);
                        querySystemComb.setConnection(conn);
                        querySystemComb.execute();
                        Vector vResultsComb = querySystemComb.getResults();
                        ResultSet rePCIs = (ResultSet) ( (Vector)vResultsComb.get(0)).get(1);
                        // The value written is ValMin of this contract's first quality row for
                        // that parameter, or an empty field when there is none.
                        if (rePCIs.next() == true) {
                            long parametroPCI = rePCIs.getLong("COD_PARAMETRO_PCI_SB");
                            
                            /* almacenarlo en la caché (la primera vez) */
                            cacheComb.put(new Long(contratoComb.getNCombustible()), new Long(parametroPCI));
                            
                            /* buscar su valor en la calidad del contrato */
                            Vector calidades = CencmbContCalidad.search(conn, "cod_parametro = " + parametroPCI + " and n_contratos_comb = " + contratoComb.getNContratosComb(), "");
                            if (calidades.isEmpty() == false) {
                                CencmbContCalidad calidad = (CencmbContCalidad) calidades.get(0);
                                escribeFichero(writer, String.valueOf(calidad.getValMin()));
                            } else {
                                escribeFichero(writer, "");
                            }
                        } else {
                            // Caching -1 makes later contracts with the same fuel skip the query
                            // and take the empty-field branch below.
                            escribeFichero(writer, "");
                            /* almacenarlo en la caché (la primera vez) */
                            cacheComb.put(new Long(contratoComb.getNCombustible()), new Long(-1));
                        }
                        // The PCI query's statements are closed after each miss; cache hits run no
                        // query.
                        querySystemComb.closeStatements();
                    } else if (longParametroPCI.longValue() >= 0) {
                        /* buscar su valor en la calidad del contrato */
                        Vector calidades = CencmbContCalidad.search(conn, "cod_parametro = " + longParametroPCI.longValue() + " and n_contratos_comb = " + contratoComb.getNContratosComb(), "");
                        if (calidades.isEmpty() == false) {
                            CencmbContCalidad calidad = (CencmbContCalidad) calidades.get(0);
                            escribeFichero(writer, String.valueOf(calidad.getValMin()));
                        } else {
                            escribeFichero(writer, "");
                        }
                    } else {
                        escribeFichero(writer, "");
                    }
                            
                    
                    
                    // From here on, fields go to the file only, and buffer keeps the header as
                    // written so far.
                    bufferActivo = false;
                    // Si tiene precios, escribir en el fichero.
                    if (precios.isEmpty() == false) {
                        // The helper is chosen by the parent contract's type code. Any other type
                        // writes nothing after the header when prices exist.
                        if ("PUN".equals(contrato.getCodTipoContrato())) {
                            preciosContratosPuntual(conn, precios, contrato, writer, monedaContr, unidadContr, strIncoterm, strPuertoCarga, entregas);
                        } else if ("SUM".equals(contrato.getCodTipoContrato())) {
                            preciosContratosSuministro(conn, precios, contrato, writer, monedaContr, unidadContr, strIncoterm, strPuertoCarga, entregas);
                        } else if ("MAR".equals(contrato.getCodTipoContrato())) {
                            preciosContratosMarco(conn, precios, contrato, writer, monedaContr, unidadContr, strIncoterm, strPuertoCarga, entregas);
                        }
                    } else {
                        // With no prices at all, this writes an empty price kind and value, then
                        // currency, unit, incoterm and port: the same six-field tail the helpers
                        // write.
                        escribeFichero(writer, "");
                        escribeFichero(writer, "");
                        escribeFichero(writer, monedaContr);
                        escribeFichero(writer, unidadContr);
                        escribeFichero(writer, strIncoterm);
                        escribeFichero(writer, strPuertoCarga);
                    }
                    // The CRLF ends the last line of the record, and flushing per contract pushes
                    // each finished record to the file.
                    writer.write("\r\n");
                    writer.flush();
                }
                writer.close();
                // Closing the query's statements releases the contract result set only after every
                // row has been read.
                querySystem.closeStatements();
                log.trace("Fin de la escritura a fichero.");

                // Cambia la versión del fichero.
                Calendar ahora = new GregorianCalendar();
                // Stores the run day as the new file date, so the next run's query starts from it. Any
                // exception above, or a failed contract query, skips this update, and the commit below
                // is the only one in the run.
                ahora.set(Calendar.HOUR, 0);
                ahora.set(Calendar.MINUTE, 0);
                ahora.set(Calendar.SECOND, 0);
                versionFichero.setFechaFichero(new java.sql.Date(ahora.getTime().getTime()));
                versionFichero.update(conn);
            }
            // This is also reached when the contract query reported failure, in which case no
            // update is pending.
            conn.commit();
        } catch (BusinessRuleException e){
            // Business rule and I/O failures are only logged. The rollback below runs only for
            // other exceptions.
            e.printStackTrace();
            log.error("Business rule broken.");
        } catch (IOException e){
            e.printStackTrace();
            log.error(e.getMessage());
        } catch (Exception e) {            
            e.printStackTrace();
            log.error("Internal error: " + e.getMessage());

            try {
                // rollback.
                log.trace("Rollback.");
                // A failing rollback is ignored, so the finally block still returns the
                // connection.
                conn.rollback();
            } catch (Exception e1){
            }
        } finally {
            // Runs after every outcome, so the pool always gets its connection back.
            dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            conn = null;
        }
    }

    // -----------------------------------------------------------------
    // MÉTODOS PRIVADOS
    // -----------------------------------------------------------------

    private void preciosContratosMarco(Connection conn, Vector precios, CencmbContratos contrato, FileWriter writer, String monedaContr, String unidadContr, String strIncoterm, String strPuertoCarga, List entregas)
            throws SQLException, IOException {
        // Vamos mirando de mes en mes los precios.
        CencmbContCombPreciosMarco precio = null;
        // Writes a MAR contract's price lines month by month, from its validity start to its end
        // inclusive, looking each month up in the CencmbContCombPreciosMarco rows. Each priced
        // month adds a delivery line with the year-month and the monthly quantity. A price block
        // is a kind field ("1" with the value, or "2" with the formula description or template
        // title), then currency, unit, incoterm and port. A price with neither a formula code nor
        // a template writes no kind or value field.
        CencmbContCombPreciosMarco precioAnterior = null;
        Date fechaVigenciaDesde = contrato.getFecVigenciaDesde();
        Date fechaVigenciaHasta = contrato.getFecVigenciaHasta();
        Calendar mesContrato = new GregorianCalendar();
        mesContrato.setTime(fechaVigenciaDesde);
        // CenCmbDate gives the month count, which is used only to split the annual quantity.
        int mesesContrato = CenCmbDate.getMonthsBetweenDates(fechaVigenciaDesde,fechaVigenciaHasta);
        double cantidadMensual = 0.0;
        if(mesesContrato>0 && !entregas.isEmpty()){
            CencmbContEntregas entrega = (CencmbContEntregas) entregas.get(0);
            // The monthly quantity is the first delivery's annual amount spread evenly: 1200 over
            // 12 months gives 100.0. With zero or fewer months, or no deliveries, it stays 0.0 and
            // entregas is not read.
            cantidadMensual = entrega.getCantContrAnual()/mesesContrato;
        }
        boolean primerRegistro = true;
        // mesContrato keeps the start day. Calendar.add clamps to the month's last day, so a start
        // on day 31 of month 1 steps to the last day of month 2 and keeps that smaller day from
        // then on.
        while(mesContrato.getTime().before(fechaVigenciaHasta)||mesContrato.getTime().equals(fechaVigenciaHasta)){
            // The lookup returns the first price row whose from and to dates both enclose the
            // month's date.
            precio = buscarPrecioMarco(precios, mesContrato.getTime());
            if(precio != null){
               // A price that differs from the previous month's, or follows an unpriced month,
               // starts a new line: CRLF, the
               // repeated header from buffer, then the new price block. An equal price falls
               // through and only adds a delivery line below the current block.
               if(!primerRegistro && (precioAnterior==null || precio.getValor() != precioAnterior.getValor())){
                   writer.write("\r\n");
                   writer.write(buffer.toString());
                   if (precio.isNullCodFormula() == false) {
                       CenbdtFor formula = CenbdtFor.read(conn, precio.getCodFormula());
                       if (formula != null) {
                           escribeFichero(writer, "2");
                           escribeFichero(writer, formula.getDesIdiStr());
                       } else {
                           escribeFichero(writer, "1");
                           escribeFichero(writer, String.valueOf(precio.getValor()));
                       }
                   } else if (precio.isNullIdPlantilla() == false) {
                       CenbdtDocumentos bdtDocum = CenbdtDocumentos.read(conn, precio.getIdPlantilla());
                       if (bdtDocum == null) {
                           escribeFichero(writer, "1");
                           escribeFichero(writer, String.valueOf(precio.getValor()));
                       } else {
                           escribeFichero(writer, "2");
                           escribeFichero(writer, bdtDocum.getTituloDocum());
                       }
                   }
                   escribeFichero(writer, monedaContr);
                   escribeFichero(writer, unidadContr);
                   escribeFichero(writer, strIncoterm);
                   escribeFichero(writer, strPuertoCarga);
               } else if (primerRegistro && (precioAnterior==null)) {
                       if (precio.isNullCodFormula() == false) {
                           CenbdtFor formula = CenbdtFor.read(conn, precio.getCodFormula());
                           if (formula != null) {
                               escribeFichero(writer, "2");
                               escribeFichero(writer, formula.getDesIdiStr());
                           } else {
                               escribeFichero(writer, "1");
                               escribeFichero(writer, String.valueOf(precio.getValor()));
                           }
                       } else if (precio.isNullIdPlantilla() == false) {
                           CenbdtDocumentos bdtDocum = CenbdtDocumentos.read(conn, precio.getIdPlantilla());
                           if (bdtDocum == null) {
                               escribeFichero(writer, "1");
                               escribeFichero(writer, String.valueOf(precio.getValor()));
                           } else {
                               escribeFichero(writer, "2");
                               escribeFichero(writer, bdtDocum.getTituloDocum());
                           }
                       }
                       escribeFichero(writer, monedaContr);
                       escribeFichero(writer, unidadContr);
                       escribeFichero(writer, strIncoterm);
                       escribeFichero(writer, strPuertoCarga);
                       primerRegistro = false;
               }
               // The delivery line is yyyyMM with a zero-padded month, then the monthly quantity;
               // month 3 gives "03" after the year.
               writer.write("\r\n");
               int mesEntrega = mesContrato.get(Calendar.MONTH) + 1;
               escribeFichero(writer, String.valueOf(mesContrato.get(Calendar.YEAR)) + (mesEntrega < 10 ? "0" : "") + mesEntrega);
               escribeFichero(writer, String.valueOf(cantidadMensual));
            } else if(!primerRegistro && precioAnterior!=null){
                writer.write("\r\n");
                writer.write(buffer.toString());
                escribeFichero(writer, "");
                escribeFichero(writer, "");
                escribeFichero(writer, monedaContr);
                escribeFichero(writer, unidadContr);
                escribeFichero(writer, strIncoterm);
                escribeFichero(writer, strPuertoCarga);
                writer.write("\r\n");
               int mesEntrega = mesContrato.get(Calendar.MONTH) + 1;
               escribeFichero(writer, String.valueOf(mesContrato.get(Calendar.YEAR)) + (mesEntrega < 10 ? "0" : "") + mesEntrega);
               escribeFichero(writer, String.valueOf(cantidadMensual));
            }
            mesContrato.add(Calendar.MONTH, 1);
            // precioAnterior becomes null after an unpriced month, which forces the next priced
            // month to start a new line.
            precioAnterior = precio;
        }
    }

    /**
     * Writes one price block for the contract's start date. If a price exists, it also writes one
     * delivery line with the start month and the maximum quantity of the earliest delivery, or an
     * empty quantity when there are no deliveries.
     */
    private void preciosContratosPuntual(Connection conn, Vector precios, CencmbContratos contrato, FileWriter writer, String monedaContr, String unidadContr, String strIncoterm, String strPuertoCarga, List entregas) 
            throws SQLException, IOException {
        CencmbContCombPrecios precio = buscarPrecio(precios, contrato.getFecVigenciaDesde());
        if (precio != null) {

            // A formula code takes precedence over a template. A missing formula or template row
            // falls back to kind "1" with the numeric value.
            if (precio.isNullCodFormula() == false) {
                CenbdtFor formula = CenbdtFor.read(conn, precio.getCodFormula());
                if (formula != null) {
                    escribeFichero(writer, "2");
                    escribeFichero(writer, formula.getDesIdiStr());
                } else {
                    escribeFichero(writer, "1");
                    escribeFichero(writer, String.valueOf(precio.getValor()));
                }
            } else if (precio.isNullIdPlantilla() == false) {
                CenbdtDocumentos bdtDocum = CenbdtDocumentos.read(conn, precio.getIdPlantilla());
                if (bdtDocum == null) {
                    escribeFichero(writer, "1");
                    escribeFichero(writer, String.valueOf(precio.getValor()));
                } else {
                    escribeFichero(writer, "2");
                    escribeFichero(writer, bdtDocum.getTituloDocum());
                }
            }
            escribeFichero(writer, monedaContr);
            escribeFichero(writer, unidadContr);
            escribeFichero(writer, strIncoterm);
            escribeFichero(writer, strPuertoCarga);
            writer.write("\r\n");
            // entregas is ordered by FEC_DESDE, so index 0 is the earliest delivery.
            CencmbContEntregas entrega = entregas.isEmpty() ? null : (CencmbContEntregas) entregas.get(0);
            Calendar fechaInicioContrato = new GregorianCalendar();
            fechaInicioContrato.setTime(contrato.getFecVigenciaDesde());
            int mesEntrega = fechaInicioContrato.get(Calendar.MONTH) + 1;
            escribeFichero(writer, String.valueOf(fechaInicioContrato.get(Calendar.YEAR)) + (mesEntrega < 10 ? "0" : "") + mesEntrega);
            escribeFichero(writer, entrega == null ? "" : String.valueOf(entrega.getCantMax()));
        } else {
            // With no price on the start date, this writes the six-field tail and no delivery
            // line.
            escribeFichero(writer, "");
            escribeFichero(writer, "");
            escribeFichero(writer, monedaContr);
            escribeFichero(writer, unidadContr);
            escribeFichero(writer, strIncoterm);
            escribeFichero(writer, strPuertoCarga);
        }
    }

    /**
     * Writes a SUM contract's price lines from its earliest delivery. Outside DI it walks the
     * validity months like preciosContratosMarco; under DI it uses each detail row of that
     * delivery. Without deliveries it writes the six-field tail.
     */
    private void preciosContratosSuministro(Connection conn, Vector precios, CencmbContratos contrato, FileWriter writer, String monedaContr, String unidadContr, String strIncoterm, String strPuertoCarga, List entregas) 
            throws SQLException, IOException {
        CencmbContCombPrecios precio = null;
        CencmbContCombPrecios precioAnterior = null;
        if(!entregas.isEmpty()){
            CencmbContEntregas primeraEntrega = (CencmbContEntregas)entregas.get(0);
            // The distribution code of the earliest delivery alone decides between the two modes.
            String tipoDistribucion = primeraEntrega.getCodDistribEnt();

            // Si no es DI, recorrer mes a mes la vigencia del contrato.
            if ("DI".equals(tipoDistribucion) == false) {
                // Outside DI, every month uses the minimum quantity of the first detail row of the
                // first delivery; without detail rows no month is written.
                Vector detallesPrimeraEntrega = CencmbContEntDetalle.search(conn, "N_CONT_ENTREGAS = " + primeraEntrega.getNContEntregas(), "");
                CencmbContEntDetalle detalleEntrega = detallesPrimeraEntrega.isEmpty() ? null : (CencmbContEntDetalle) detallesPrimeraEntrega.get(0);
                Date fechaVigenciaDesde = contrato.getFecVigenciaDesde();
                Date fechaVigenciaHasta = contrato.getFecVigenciaHasta();
                Calendar mesContrato = new GregorianCalendar();
                mesContrato.setTime(fechaVigenciaDesde);
                boolean primerRegistro = true;
                // A null detail row ends the loop before its first pass, so the record stops right
                // after the header, with no price fields.
                while(detalleEntrega != null && (mesContrato.getTime().before(fechaVigenciaHasta)||mesContrato.getTime().equals(fechaVigenciaHasta))){
                    // buscarPrecio takes a java.sql.Date, so the month's time is wrapped in one.
                    precio = buscarPrecio(precios, new Date(mesContrato.getTime().getTime()));
                    if(precio != null){
                       // Uses the same line-splitting rules as preciosContratosMarco, comparing
                       // prices by value with !=.
                       if(!primerRegistro && (precioAnterior==null || precio.getValor() != precioAnterior.getValor())){
                           writer.write("\r\n");
                           writer.write(buffer.toString());
                           if (precio.isNullCodFormula() == false) {
                               CenbdtFor formula = CenbdtFor.read(conn, precio.getCodFormula());
                               if (formula != null) {
                                   escribeFichero(writer, "2");
                                   escribeFichero(writer, formula.getDesIdiStr());
                               } else {
                                   escribeFichero(writer, "1");
                                   escribeFichero(writer, String.valueOf(precio.getValor()));
                               }
                           } else if (precio.isNullIdPlantilla() == false) {
                               CenbdtDocumentos bdtDocum = CenbdtDocumentos.read(conn, precio.getIdPlantilla());
                               if (bdtDocum == null) {
                                   escribeFichero(writer, "1");
                                   escribeFichero(writer, String.valueOf(precio.getValor()));
                               } else {
                                   escribeFichero(writer, "2");
                                   escribeFichero(writer, bdtDocum.getTituloDocum());
                               }
                           }
                           escribeFichero(writer, monedaContr);
                           escribeFichero(writer, unidadContr);
                           escribeFichero(writer, strIncoterm);
                           escribeFichero(writer, strPuertoCarga);
                       } else if (primerRegistro && (precioAnterior==null)) {
                               if (precio.isNullCodFormula() == false) {
                                   CenbdtFor formula = CenbdtFor.read(conn, precio.getCodFormula());
                                   if (formula != null) {
                                       escribeFichero(writer, "2");
                                       escribeFichero(writer, formula.getDesIdiStr());
                                   } else {
                                       escribeFichero(writer, "1");
                                       escribeFichero(writer, String.valueOf(precio.getValor()));
                                   }
                               } else if (precio.isNullIdPlantilla() == false) {
                                   CenbdtDocumentos bdtDocum = CenbdtDocumentos.read(conn, precio.getIdPlantilla());
                                   if (bdtDocum == null) {
                                       escribeFichero(writer, "1");
                                       escribeFichero(writer, String.valueOf(precio.getValor()));
                                   } else {
                                       escribeFichero(writer, "2");
                                       escribeFichero(writer, bdtDocum.getTituloDocum());
                                   }
                               }
                               escribeFichero(writer, monedaContr);
                               escribeFichero(writer, unidadContr);
                               escribeFichero(writer, strIncoterm);
                               escribeFichero(writer, strPuertoCarga);
                               primerRegistro = false;
                       }
                       writer.write("\r\n");
                       int mesEntrega = mesContrato.get(Calendar.MONTH) + 1;
                       escribeFichero(writer, String.valueOf(mesContrato.get(Calendar.YEAR)) + (mesEntrega < 10 ? "0" : "") + mesEntrega);
                       // Every month carries the minimum quantity of the first detail row, not a
                       // share of a total.
                       escribeFichero(writer, String.valueOf(detalleEntrega.getCantMinima()));
                    } else if(!primerRegistro && precioAnterior!=null){
                        writer.write("\r\n");
                        writer.write(buffer.toString());
                        escribeFichero(writer, "");
                        escribeFichero(writer, "");
                        escribeFichero(writer, monedaContr);
                        escribeFichero(writer, unidadContr);
                        escribeFichero(writer, strIncoterm);
                        escribeFichero(writer, strPuertoCarga);
                        writer.write("\r\n");
                        int mesEntrega = mesContrato.get(Calendar.MONTH) + 1;
                        escribeFichero(writer, String.valueOf(mesContrato.get(Calendar.YEAR)) + (mesEntrega < 10 ? "0" : "") + mesEntrega);
                        escribeFichero(writer, String.valueOf(detalleEntrega.getCantMinima()));
                    }
                    mesContrato.add(Calendar.MONTH, 1);
                    precioAnterior = precio;
                }
            } else { // Si es DI, mirar cada una de las entregas del detalle.
                // This is the same earliest delivery as primeraEntrega. Its detail rows are
                // searched without an order clause and visited in the order the search returns
                // them.
                CencmbContEntregas entrega  = (CencmbContEntregas) entregas.get(0);
                Vector detalleEntregas = CencmbContEntDetalle.search(conn, "N_CONT_ENTREGAS = " + entrega.getNContEntregas(), "");
                boolean primerRegistro = true;
                for (int i = 0; i < detalleEntregas.size(); i++) {
                    CencmbContEntDetalle detalleEntrega = (CencmbContEntDetalle) detalleEntregas.get(i);
                    // Each detail row is priced at its own from date, and its delivery line uses
                    // that date's year and month with the row's minimum quantity.
                    precio = buscarPrecio(precios, detalleEntrega.getFecDesde());
                    if(precio != null){
                       if(!primerRegistro && (precioAnterior==null || precio.getValor() != precioAnterior.getValor())){
                           writer.write("\r\n");
                           writer.write(buffer.toString());
                           if (precio.isNullCodFormula() == false) {
                               CenbdtFor formula = CenbdtFor.read(conn, precio.getCodFormula());
                               if (formula != null) {
                                   escribeFichero(writer, "2");
                                   escribeFichero(writer, formula.getDesIdiStr());
                               } else {
                                   escribeFichero(writer, "1");
                                   escribeFichero(writer, String.valueOf(precio.getValor()));
                               }
                           } else if (precio.isNullIdPlantilla() == false) {
                               CenbdtDocumentos bdtDocum = CenbdtDocumentos.read(conn, precio.getIdPlantilla());
                               if (bdtDocum == null) {
                                   escribeFichero(writer, "1");
                                   escribeFichero(writer, String.valueOf(precio.getValor()));
                               } else {
                                   escribeFichero(writer, "2");
                                   escribeFichero(writer, bdtDocum.getTituloDocum());
                               }
                           }
                           escribeFichero(writer, monedaContr);
                           escribeFichero(writer, unidadContr);
                           escribeFichero(writer, strIncoterm);
                           escribeFichero(writer, strPuertoCarga);
                       } else if (primerRegistro && (precioAnterior==null)) {
                               if (precio.isNullCodFormula() == false) {
                                   CenbdtFor formula = CenbdtFor.read(conn, precio.getCodFormula());
                                   if (formula != null) {
                                       escribeFichero(writer, "2");
                                       escribeFichero(writer, formula.getDesIdiStr());
                                   } else {
                                       escribeFichero(writer, "1");
                                       escribeFichero(writer, String.valueOf(precio.getValor()));
                                   }
                               } else if (precio.isNullIdPlantilla() == false) {
                                   CenbdtDocumentos bdtDocum = CenbdtDocumentos.read(conn, precio.getIdPlantilla());
                                   if (bdtDocum == null) {
                                       escribeFichero(writer, "1");
                                       escribeFichero(writer, String.valueOf(precio.getValor()));
                                   } else {
                                       escribeFichero(writer, "2");
                                       escribeFichero(writer, bdtDocum.getTituloDocum());
                                   }
                               }
                               escribeFichero(writer, monedaContr);
                               escribeFichero(writer, unidadContr);
                               escribeFichero(writer, strIncoterm);
                               escribeFichero(writer, strPuertoCarga);
                               primerRegistro = false;
                       }
                       writer.write("\r\n");
                       Calendar fechaInicioEntrega = new GregorianCalendar();
                       fechaInicioEntrega.setTime(detalleEntrega.getFecDesde());
                       int mesEntrega = fechaInicioEntrega.get(Calendar.MONTH) + 1;
                       escribeFichero(writer, String.valueOf(fechaInicioEntrega.get(Calendar.YEAR)) + (mesEntrega < 10 ? "0" : "") + mesEntrega);
                       escribeFichero(writer, String.valueOf(detalleEntrega.getCantMinima()));
                    } else if(!primerRegistro && precioAnterior!=null){
                        writer.write("\r\n");
                        writer.write(buffer.toString());
                        escribeFichero(writer, "");
                        escribeFichero(writer, "");
                        escribeFichero(writer, monedaContr);
                        escribeFichero(writer, unidadContr);
                        escribeFichero(writer, strIncoterm);
                        escribeFichero(writer, strPuertoCarga);
                        writer.write("\r\n");
                        Calendar fechaInicioEntrega = new GregorianCalendar();
                        fechaInicioEntrega.setTime(detalleEntrega.getFecDesde());
                        int mesEntrega = fechaInicioEntrega.get(Calendar.MONTH) + 1;
                        escribeFichero(writer, String.valueOf(fechaInicioEntrega.get(Calendar.YEAR)) + (mesEntrega < 10 ? "0" : "") + mesEntrega);
                        escribeFichero(writer, String.valueOf(detalleEntrega.getCantMinima()));
                    }
                    // Carried from one detail row to the next rather than from month to month.
                    precioAnterior = precio;
                }
            }
        } else{
            // With no deliveries, this writes the same six-field tail that start writes for a
            // contract without prices.
            escribeFichero(writer, "");
            escribeFichero(writer, "");
            escribeFichero(writer, monedaContr);
            escribeFichero(writer, unidadContr);
            escribeFichero(writer, strIncoterm);
            escribeFichero(writer, strPuertoCarga);            
        }
    }

    /**
     * Returns the unit's abbreviation, or an empty string when no unit row matches the code.
     */
    private String obtenerUnidad(Connection conn, long codUnidad) throws SQLException {
        String res = "";
        CenbdtUnidad unidad = CenbdtUnidad.read(conn, codUnidad);
        if (unidad != null){
            res = unidad.getArvUnidad();
        }
        return res;
    }

    /**
     * Maps the cached currency name for this number to a code, ignoring case: "EURO" or "EUR"
     * gives EUR, and "Dolar (USA)" or "USD" gives USD. Any other name, or a number absent from the
     * cache (desc is then null and equalsIgnoreCase returns false), gives "".
     */
    private String obtenerMoneda(Map cacheCurr, long moneda) {
        String currency = "";
        String desc = (String) cacheCurr.get(String.valueOf(moneda));
        if ("EURO".equalsIgnoreCase(desc) || EUR.equalsIgnoreCase(desc)){
            currency = EUR;
        } else if ("Dolar (USA)".equalsIgnoreCase(desc) || USD.equalsIgnoreCase(desc)){
            currency = USD;
        }
        return currency;
    }

    /**
     * Loads every row of CENCMB_GET_CONTRACT_CURRENCY into a map from the trimmed currency number
     * to its name. A failed query returns an empty map, so every currency field becomes empty.
     */
    private Map getCurrencyMap(long idBatchUser, String userName, Profile profile, 
                               String languageCode, String countryCode,
                               Connection conn) throws GcqsQuerySystemException, SQLException {
        Map cache = new HashMap();
        
        Vector argumentos = new Vector();
        Vector totalArgs = new Vector();
        // The query takes no arguments, but the system still expects a list holding one empty
        // argument list.
        totalArgs.add(argumentos);

        /* obtener las monedas del sistema */
        GcqsQuerySystem querySystemComb = new GcqsQuerySystem("CENCMB_GET_CONTRACT_CURRENCY", totalArgs, idBatchUser, userName, profile.getId(), languageCode, countryCode);
        querySystemComb.setConnection(conn);
        boolean sqlOK = querySystemComb.execute();
        if (sqlOK == true) {
            Vector vResults = querySystemComb.getResults();
            ResultSet monedas = (ResultSet) ( (Vector)vResults.get(0)).get(1);
            while (monedas.next() == true) {
                String codigo = monedas.getString("N_MONEDA");
                String descripcion = monedas.getString("NOMBRE");
                // Trimming lets keys match obtenerMoneda's String.valueOf(long), which has no
                // padding, so a column value " 7 " is stored under "7".
                cache.put(codigo.trim(), descripcion);
            }
        }
        
        return cache;
    }

    /**
     * Returns the first price in vector order whose from and to dates are both set and enclose
     * fecha, both ends inclusive. A null fecha or no match returns null.
     */
    private CencmbContCombPreciosMarco buscarPrecioMarco(Vector precios, java.util.Date fecha) {
        CencmbContCombPreciosMarco precio = null;
        if(fecha!=null){
            // The precio == null test stops the loop at the first match, so overlapping ranges
            // resolve to the earlier element.
            for (int i = 0; i < precios.size() && precio == null; i++) {
                CencmbContCombPreciosMarco candidato = (CencmbContCombPreciosMarco) precios.get(i);
                Date fechaDesdePrecio = candidato.getFecDesde();
                Date fechaHastaPrecio = candidato.getFecHasta();
                if (fechaDesdePrecio != null && fechaHastaPrecio != null){
                    // Using before-or-equals and after-or-equals makes both ends inclusive, so a
                    // price running from day 1 to day 31 matches on both of those days.
                    if((fechaDesdePrecio.before(fecha) || fechaDesdePrecio.equals(fecha)) && (fechaHastaPrecio.after(fecha) || fechaHastaPrecio.equals(fecha))){
                        precio = candidato;
                    }
                }
            }
        }
        return precio;
    }

    /**
     * Runs the same search as buscarPrecioMarco over CencmbContCombPrecios rows, for PUN and SUM
     * contracts.
     */
    private CencmbContCombPrecios buscarPrecio(Vector precios, Date fecha) {
        CencmbContCombPrecios precio = null;
        if(fecha!=null){
            for (int i = 0; i < precios.size() && precio == null; i++) {
                CencmbContCombPrecios candidato = (CencmbContCombPrecios) precios.get(i);
                Date fechaDesdePrecio = candidato.getFecDesde();
                Date fechaHastaPrecio = candidato.getFecHasta();
                if (fechaDesdePrecio != null && fechaHastaPrecio != null){
                    if((fechaDesdePrecio.before(fecha) || fechaDesdePrecio.equals(fecha)) && (fechaHastaPrecio.after(fecha) || fechaHastaPrecio.equals(fecha))){
                        precio = candidato;
                    }
                }
            }
        }
        return precio;
    }

    /**
     * Writes one field followed by "; ", so fields "A" and "B" give "A; B; ", and every line ends
     * with "; " before its CRLF. While bufferActivo is set, the same text is appended to buffer.
     */
    private void escribeFichero(FileWriter writer, String cadena) 
            throws IOException {
        writer.write(cadena);
        writer.write("; ");
        if (this.bufferActivo){
            this.buffer.append(cadena);
            this.buffer.append("; ");
        }
    }
}
