/*
 * Loads deal records from interface files into history-group rows, renames and purges the source
 * files over FTP, filters out operations delivered after a header-supplied date, mails a load
 * report for each file and hands pending groups to the group-processing helper. Each of the five
 * stage methods builds a connectionless copy of the caller's request header and takes its own
 * pooled connection with autocommit off. It returns that connection in a finally block, so the
 * stages never share a connection. Rows in the history table move through states: saving creates
 * pending rows, which managedDataGroupFile picks up. Filtering works on processed rows that carry
 * a filter date, and reporting sets the sent state on every row of each reported file. The report
 * body, built by buildMessage and buildTextMessage, and the attachment, built by dataToByte, both
 * come from the new and modified lists that buildMessage fills for sendMail.
 */
package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiFTPHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfListaDatos;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseFichero;
import com.cydenex.ocen.emi.common.domain.CenEmiDateHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.common.domain.CenEmiVerifications;
import com.cydenex.ocen.emi.manage.persistence.CenemiHistGroup;
import com.cydenex.ocen.emi.manage.persistence.CenemiOperationGroup;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingDailyDeal;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingDeal;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingPerDeal;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenEmiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.util.ftp.UnavailableFTPClientException;
import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * This class is in charge of acquiring the files of emission data.
 * It takes the files with all the data to be acquired,
 * process them, apply them and finally send a report to the required users.
 * <br>The process of acquisition is as follows:
 * <br> - Validation and recording of the information on the file, both
 *        update and creation (CenEmiAcquisitionHelper.saveDataGroupFile),
 * <br> - Renaming of the files and deleting obsolete files
 *        (CenEmiAcquisitionHelper.renameDeleteFileProcess),
 * <br> - Filtering of data corresponding to a date from a predefined date
 *        (CenEmiAcquisitionHelper.filterByDeliveryDate),
 * <br> - Generation and sending of a report informing of the acquired and
 *        filtered data (CenEmiAcquisitionHelper.sendReport),
 * <br> - Applying the data to the rest of the EMI module tables
 *        (CenEmiAcquisitionHelper.managedDataGroupFile).
 */
public class CenEmiAcquisitionHelper {

    protected final static String                   NULL             = "null";

    /**
     * Created on first use by getObjHelper or injected through setObjHelper. managedDataGroupFile
     * does not read it, because its own local variable of the same name hides the field.
     */
    private CenEmiTraidingDealHelper                objHelper;

    /** Procesa las agrupaciones pendientes del histórico que no están en recálculo.
     */
    public void managedDataGroupFile(CenRqHeaderData rq) throws CenBusinessRuleException {

        List lDatos=new ArrayList();
        // This local hides the field of the same name and has a different type. It registers the
        // pending groups for recalculation, processes them and then clears every recalculation
        // entry.
        CenEmiTradingManageOperationHelper objHelper = new CenEmiTradingManageOperationHelper();

        CenRqHeaderData rqEMI = null;

        try{

            // Works on a connectionless copy of the caller's header, so the caller's own
            // connection is neither used nor released by this method.
            rqEMI = CenEmiAcquisitionHelper.createRQConnLess(rq);
            CenEmiAcquisitionHelper.getNewConnection(rqEMI);

            // Pending history rows ordered by ID_HIST_GROUP. Any group already listed in
            // CENEMI_GROUP_RECALC is excluded, so a group under recalculation waits for a later
            // run.
            lDatos  = CenemiHistGroup.search(rqEMI.getConn(),
                                             "COD_STATE = " + CenEmiShared.getGroupStatePending() +
                                             " AND ID_GROUP NOT IN (SELECT ID_GROUP FROM CENEMI_GROUP_RECALC) "
                                                , "ID_HIST_GROUP"  );

            // With no pending rows the method only logs. The commit below still runs on the
            // untouched connection.
            if(lDatos != null && !lDatos.isEmpty()){
                // Order matters: the groups are recorded for recalculation on the current
                // connection, which is then handed back to the pool before managedGroup runs. A
                // fresh connection is taken afterwards to delete every recalculation entry and
                // commit.
                objHelper.addGroupRecal(lDatos, rqEMI);

                CenEmiAcquisitionHelper.freeConnection(rqEMI);
                objHelper.managedGroup(lDatos, rqEMI);

                CenEmiAcquisitionHelper.getNewConnection(rqEMI);
                objHelper.deleteAllRecalGroup(rqEMI, true);

            }else{
                Log.getInstance().trace("No existe datos de agrupaciones pendientes de procesar...");
            }

            lDatos      = null;

            rqEMI.getConn().commit();


        }catch(CenBusinessRuleException e){
            // Each failure is converted with the request's error bundle before it is rethrown. The
            // finally block still returns whichever connection rqEMI holds at that moment.
            throw CenEmiTreatExceptions.getBusinessRuleException(e,rqEMI.getErrBundle());
        }catch(SQLException e){
            throw CenEmiTreatExceptions.getBusinessRuleException(e,rqEMI.getErrBundle());
        } catch (GcgcCorruptedRegisterException e) {
            throw CenEmiTreatExceptions.getBusinessRuleException(e,rqEMI.getErrBundle());
        }finally{

            // When the pending branch ran, this releases the connection taken by the second
            // getNewConnection call, not the one released earlier.
            if(rqEMI!=null) CenEmiAcquisitionHelper.freeConnection(rqEMI);

        }

    }

    /** Obtiene una nueva conexión del pool de base de datos, sin autocommit.
     */
    public static void getNewConnection(CenRqHeaderData rq)throws SQLException {

        Pool dbPool = null;
        Connection conn = null;

        dbPool = Pool.getInstance();
        // The pool is addressed by the configured database profile together with the acquisition
        // thread's class name. freeConnection returns connections under the same pair, so the two
        // must stay in step.
        conn = dbPool.getConnection(PROFILEDB, new CenEmiAcquisitionThread().getClass().getName());
        // Autocommit is off, so nothing written through this connection persists until the caller
        // commits. On success the stage methods in this class commit before returning the
        // connection.
        conn.setAutoCommit(false);

        // Overwrites any connection the header already holds without releasing it. Callers release
        // first when they renew, as renewConnection does.
        rq.setConn(conn);


    } // End getNewConnection

    /**
     * Méthodo que almacena los datos de los ficheros en base de datos
     */
    public void saveDataGroupFile(CenRqHeaderData rq) {

        String listInterfase = null;
        List lValues = null;
        List lValuesAll = null;
        CenemiHistGroup objGroup = null;
        CenemiHistGroup objGroupAux =null;
        String sInterfase = "";
        String sFileName = "";
        String sFirstLine="";
        java.sql.Date ldtFilter =null;
        CenRqHeaderData rqBDI = null;
        CenRqHeaderData rqEMI = null;
        int i = 0;
        long lLines = 0;
        List lOperations = null;
        boolean booDeliveryDate = false;
        CenemiOperationGroup objOperacion=null;
        List lHistOpe = null;
        int nFields = 0;

        try {

            rqEMI = CenEmiAcquisitionHelper.createRQConnLess(rq);
            CenEmiAcquisitionHelper.getNewConnection(rqEMI);

            // A comma-separated list of interface ids, processed in order. A null or empty list
            // means the method only takes and returns a connection.
            listInterfase = CenEmiShared.getInterfaseEmisionesCO2();



            if (listInterfase != null && !listInterfase.equals("")) {

                StringTokenizer ntokens = new StringTokenizer(listInterfase,
                        ",");
                // Separate header passed to the interface launcher, built over the same
                // connection. Its connection is reset to rqEMI's before each launch because
                // renewConnection may have swapped rqEMI's connection during the previous
                // interface.
                rqBDI = new CenRqHeaderData(rqEMI.getConn(),
                        rqEMI.getUser(), rqEMI.getProfile(),
                        rqEMI.getLanguage(), rqEMI.getCountry());



                while (ntokens.hasMoreElements()) {

                    // Cursor into the flat value list, reset for each interface. A record of
                    // nFields values starts at every multiple of nFields.
                    i = 0;
                    sInterfase = ntokens.nextToken();

                    CenbdtInterfase objInterfase = null;

                    // A non-numeric id or a failing read here is outside the inner try. It reaches
                    // the outer catch, which rolls back and ends the run for all remaining
                    // interfaces.
                    objInterfase = CenbdtInterfase.read(rqEMI.getConn(), new Long(sInterfase));


                    // Record width: the number of list-data items named as return fields by this
                    // interface's file definitions. Each record occupies exactly this many
                    // consecutive entries, and the modulo alignment below needs the value to be
                    // positive.
                    nFields = new Long( CenbdtInterfListaDatos.countByCriteria(rqEMI.getConn(),
                    		"id_dato in (select campos_vuelta from cenbdt_interfase_fichero where id_interfase = "+ sInterfase+")")).intValue();


                    // An interface id with no definition is logged and skipped; nothing has been
                    // written for it yet.
                    if (objInterfase==null) {
                        Log.getInstance().error("La interfase configurada en la cte EMI_Interfaz_Acq_EmisionesCO2 no existe en la base  de datos..." + sInterfase);
                        continue;
                    }

                    Log.getInstance().trace("Comprobando si existen ficheros...");

                    // Cleared for each interface, so a filter date read from an earlier
                    // interface's header is not applied unless a new header appears.
                    booDeliveryDate = false;

                    try{
                        CenBdiInterfaceData interfaceData=
                            new CenBdiInterfaceData();
                        interfaceData.setInterfaceCod(objInterfase.getCodInterfase());
                        // At most one file is fetched per interface, so the first values list read
                        // below holds every record for this run.
                        interfaceData.setMaxNumFiles(1);


                        rqBDI.setConn(rqEMI.getConn());
                        // Runs the interface with empty input lists. The result holds one value
                        // list per file, and interfaceData is filled with the files handled and
                        // whether each succeeded.
                        lValuesAll = CenBdiInterfaceLaunchHelper.launchInterface(
                            rqBDI, new ArrayList(), new ArrayList(), interfaceData);

                        List lstFiles=interfaceData.getFiles();

                        // Collects the names of files marked OK, joined by a semicolon and two
                        // spaces. The joined text is stored as the file name of every row saved
                        // and is matched again when a group is resolved.
                        for (int j = 0; j < lstFiles.size(); j++) {
                            CenBdiInterfaceData.InterfaceFile f=(CenBdiInterfaceData.InterfaceFile)lstFiles.get(j);
                            if (f.getOK()) {
                                if (sFileName.equals("")) {
                                    sFileName = f.getFile().getName();
                                }else{
                                    //Obtener los nombres de todos los ficheros
                                    sFileName += ";  "+f.getFile().getName();
                                }
                            }
                        }

                        //Obtenemos la lista de valores del fichero
                        lValues = (List)lValuesAll.get(0);


                        // Values arrive as one flat list, and records are sliced from it by
                        // position, nFields entries each.
                        if(lValues != null && !lValues.isEmpty()){

                            while(i < lValues.size()){
                                // Counts records across all interfaces in this run and is not
                                // reset per interface. renewConnection uses it for the periodic
                                // commit.
                                lLines++;
                                int iStart = i;

                                try {

                                    //Renueva la conexión cada cierto número de registros
                                    renewConnection(lLines , rqEMI);

                                    // A fresh row object for each record, so a failed record
                                    // leaves no values behind for the next one.
                                    objGroup = new CenemiHistGroup();

                                    sFirstLine= (String)lValues.get(i);
                                    // A record whose first value is "000000" is a header, not a
                                    // deal. The value five positions later is parsed as the filter
                                    // date with the configured date format, and later records of
                                    // this file carry that date. The cursor then jumps to nFields,
                                    // the start of the second record, so the header is expected to
                                    // be the first record.
                                    if (sFirstLine.equals("000000")) {
                                        i=i+5;
                                        ldtFilter=new java.sql.Date(CenEmiDateHelper.parseAllStringToDate((String) lValues.get(i),
                                        		CenEmiShared.getAllegroDateFormat(), rqEMI.getErrBundle()).getTime());
                                        booDeliveryDate=true;
                                        i = nFields;
                                        continue;
                                    }

                                    // The first value of each record is the deal id. A non-numeric
                                    // value throws here, and the record handler skips to the next
                                    // record.
                                    objGroup.setIdDeal(new Long(lValues.get(i).toString()));
                                    
                                    // Group resolution, in this order: a live operation whose
                                    // ID_DATA_SOURCE is this deal lends its group; otherwise a
                                    // history row with the same file name and deal lends its
                                    // group; otherwise a new group id is generated.
                                    lOperations=CenemiOperationGroup.search(rqEMI.getConn(), "ID_DATA_SOURCE =" + objGroup.getIdDeal() 
                                    		+ " AND DELETED = 0", null);
                                    Log.getInstance().trace("Procesando deal: " + objGroup.getIdDeal());
                                    
                                    if(!lOperations.isEmpty()){
                                        
                                    	//Si existen operaciones actualizamos
                                    	objGroup.setIdGroup( ((CenemiOperationGroup)lOperations.get(0)).getIdGroup());
                                     
                                    }else{         	
                                           
                                         //Comprobamos si existe en tablas historicas un registro con el mismo identificador y mismo nombre de fichero.
                                          lHistOpe=CenemiHistGroup.search(rqEMI.getConn(), "file_name = '"+escapeSqlLiteral(sFileName)+"' AND ID_DEAL = "  + objGroup.getIdDeal(), null);
                                          
                                          // Matching on both file name and deal means that a deal
                                          // met again under the same file name keeps the group its
                                          // earlier history row received.
                                          if(!lHistOpe.isEmpty()){    
                                        	  objGroupAux = (CenemiHistGroup)lHistOpe.get(0);
                                        	  objGroup.setIdGroup(objGroupAux.getIdGroup());                                      	  
                                          }else{
                                              // Only newId is called on this operation object, and
                                              // it is not inserted here. Its generated group id is
                                              // borrowed for the history row.
                                              objOperacion = new CenemiOperationGroup();
                                              objOperacion.newId(rqEMI.getConn());
                                              objGroup.setIdGroup(objOperacion.getIdGroup());
                                          }
                                    }
                                    
                                    // Fixed field order after the deal id: commercial unit,
                                    // counterparty, quantity, operation type, delivery date, trace
                                    // date, commodity, amount, fees, price, expiration date,
                                    // premium, strike, option type and region. All are stored as
                                    // unparsed text.
                                    i++;
                                    objGroup.setDesCommercialUnit((String) lValues.get(i));
                                    i++;
                                    objGroup.setDesCounterparty((String) lValues.get(i));
                                    i++;
                                    objGroup.setQuanty((String) lValues.get(i));
                                    i++;
                                    objGroup.setDesOperationType((String) lValues.get(i));
                                    i++;
                                    objGroup.setDeliveryDate((String) lValues.get(i));
                                    i++;
                                    objGroup.setTraceDate((String) lValues.get(i));
                                    i++;
                                    objGroup.setDesCommodity((String) lValues.get(i));
                                    i++;
                                    objGroup.setAmount((String) lValues.get(i));
                                    i++;
                                    objGroup.setFess((String) lValues.get(i));
                                    i++;
                                    objGroup.setPrice((String) lValues.get(i));
                                    i++;

                                    // The received date is not read from the file; it copies the
                                    // delivery date read just above.
                                    objGroup.setDateRecieved(objGroup.getDeliveryDate());

                                    objGroup.setExpirationDate((String) lValues.get(i));
                                    i++;
                                    objGroup.setPremium((String) lValues.get(i));
                                    i++;
                                    objGroup.setStrike((String) lValues.get(i));
                                    i++;
                                    objGroup.setTypeOption((String) lValues.get(i));
                                    i++;
                                    objGroup.setRegion((String) lValues.get(i));
                                    i++;

                                    // The swap, transfer, mirror and trade-category values take a
                                    // position only when their switch is on, so the switches must
                                    // match the file layout. Example: the deal id and 15 fixed
                                    // fields use 16 values; with all four switches on the record
                                    // uses 20, so with nFields 20 the alignment loop does not
                                    // move.
                                    if (CenEmiShared.getActiveFieldSwap()) {
                                    	objGroup.setSwapOption((String) lValues.get(i));
                                    	i++;
                                    }

                                    if (CenEmiShared.getActiveFieldTransfer()) {
                                    	objGroup.setTransfer((String) lValues.get(i));
                                    	i++;
                                    }

                                    if(CenEmiShared.getActiveFieldMirror()) {
                                    	String stMirror = null;
                                    	stMirror = (String) lValues.get(i);
                                    	// A blank mirror value leaves the row's mirror unset
                                    	// rather than storing an empty string.
                                    	if(stMirror!=null && !stMirror.equals("")){
	                                    	objGroup.setMirror(stMirror);
                                    	}
                                    	i++;
                                    } // Fin set fieldMirror

                                    if(CenEmiShared.getActiveFieldTradeCategory()) {
                                    	String stTradeCategory = null;
                                    	stTradeCategory = (String) lValues.get(i);
                                    	if(stTradeCategory!=null && !stTradeCategory.equals("")){
	                                    	// A non-blank category equal to
	                                    	// getFieldTradeCategoryCarbon is stored as that value.
	                                    	// Any other non-blank value is stored as
	                                    	// getFieldTradeCategoryCiclos, and a blank value
	                                    	// leaves the field unset.
	                                    	if(stTradeCategory.equals(CenEmiShared.getFieldTradeCategoryCarbon()))
	                                    		objGroup.setTradeCategory(CenEmiShared.getFieldTradeCategoryCarbon());
	                                    	else
	                                    		objGroup.setTradeCategory(CenEmiShared.getFieldTradeCategoryCiclos());
                                    	}
                                    	i++;
                                    } // Fin set fieldTradeCategory

                                    //Avanzamos hasta el inicio del siguiente registro
                                    while((i % nFields) != 0){ i++; }

                                    objGroup.setFileName(sFileName);
                                   
                                    // Rows that follow a header record carry its filter date.
                                    // filterByDeliveryDate later reads this date from processed
                                    // rows.
                                    if(booDeliveryDate){
                                        objGroup.setFilterDate(ldtFilter);
                                    }

                                    // Each row gets its own history id, while the group id chosen
                                    // above may be shared with earlier rows. The row starts in the
                                    // pending state that managedDataGroupFile selects.
                                    objGroup.newId(rqEMI.getConn());
                                    objGroup.setCodState(CenEmiShared.getGroupStatePending());
                                    objGroup.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
                                    objGroup.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
                                    objGroup.setUpdateProgram(UPDATE_PROGRAM);
                                    objGroup.setUpdateUser("" + (rqEMI.getUser().getId()));

                                    // The insert runs on the uncommitted connection. It becomes
                                    // permanent at the next periodic renewal or at the commit
                                    // after the loop.
                                    objGroup.insert(rqEMI.getConn());

                                } catch (Exception ex) {

                                	// A failing record is logged and skipped. Records already
                                	// inserted stay on the connection and are still committed.
                                	if( objGroup !=null)
                                		Log.getInstance().error("Error procesando el deal: " + objGroup.getIdDeal());
                                	else
                                		Log.getInstance().error("Error procesando, en el contador: " + i );

                                	Log.getInstance().error( Exception_helper.getStackTrace(ex));

                                	// After a failure, i can still sit at the start of the failed
                                	// record, for example when the deal id at i = 40 fails to parse
                                	// with nFields 20. The extra step moves it off that boundary so
                                	// the loop below reaches the next record at 60.
                                	if(i == iStart)
                                		i++;

                                    while((i % nFields) != 0){ i++; }
                                }
                            } // fin while

                            // One commit per interface covers the records inserted since the last
                            // periodic renewal.
                            rqEMI.getConn().commit();

                        }else{
                            Log.getInstance().trace("No se han recuperado datos de Emisiones...");
                        } // Fin de if si no vienen datos

                        lValuesAll = null;
                        lValues = null;

                    }catch (CenActionNotAllowedException e) {
                        Log.getInstance().trace(
                                "La ejecución de la interfase " + sInterfase
                                        + " ha finalizado con error...");
                        Log.getInstance().error(Exception_helper.getStackTrace(e));
                    } catch (BusinessRuleException e) {
                        Log.getInstance().trace(
                                "La ejecución de la interfase " + sInterfase
                                        + " ha finalizado con error...");
                        Log.getInstance().error(Exception_helper.getStackTrace(e));
                    } catch (NumberFormatException e) {
                        Log
                                .getInstance()
                                .trace(
                                        "La ejecución de la interfase "
                                                + sInterfase
                                                + " ha finalizado con error en parseo a enteros "
                                                + e);
                        Log.getInstance().error(Exception_helper.getStackTrace(e));
                    } catch (Exception e) {
                        Log.getInstance().trace(
                                "La ejecución de la interfase " + sInterfase
                                        + " ha finalizado con error...");
                        Log.getInstance().error(Exception_helper.getStackTrace(e));
                    }

                } // Fin While

            } // Fin de If de la lista de interfases a procesar

        } catch (SQLException e) {
            // Errors outside the per-interface block are logged and rolled back through
            // manageError but not rethrown, so the caller sees a normal return.
            CenEmiAcquisitionHelper.manageError(e, rqEMI);
        } catch (Exception e) {
            CenEmiAcquisitionHelper.manageError(e, rqEMI);

        }finally{

            if(rqEMI!=null) CenEmiAcquisitionHelper.freeConnection(rqEMI);

        }

    } //End saveDataGroupFile

    /**
     * Copies the user, language, profile, country and error bundle into a new header that has no
     * connection. Each stage works on such a copy and takes its own connection, leaving the
     * caller's header untouched.
     */
    public static CenRqHeaderData createRQConnLess(CenRqHeaderData rq) {
        CenRqHeaderData rqEMI = null;

        rqEMI = new CenRqHeaderData();
        rqEMI.setUser(rq.getUser());
        rqEMI.setLanguage(rq.getLanguage());
        rqEMI.setProfile(rq.getProfile());
        rqEMI.setCountry(rq.getCountry());
        rqEMI.setErrBundle(rq.getErrBundle());

        return rqEMI;
    }

    /**
     * Método que comprueba si se debe renovar o no la conexión.
     * @param lCont long
     * @param rq CenRqHeaderData
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static void renewConnection(long lCont, CenRqHeaderData rq) throws SQLException,
            CenBusinessRuleException {

        long lMaxFiles = 0;

        // The commit interval in records, read from configuration. It must be nonzero, because it
        // is used as a modulo divisor.
        lMaxFiles = CenEmiShared.getMaxRowsAlegroCommit();

        //Se comprueba si se debe renovar o no la conexión
        if (lCont % lMaxFiles == 0) {
            // Every lMaxFiles-th record triggers a renewal: with a limit of 500, records 500, 1000
            // and 1500 commit the work so far and swap in a fresh pooled connection. A later
            // rollback then reaches back only to the last such boundary.
            rq.getConn().commit();
            CenEmiAcquisitionHelper.freeConnection(rq);
            CenEmiAcquisitionHelper.getNewConnection(rq);
        }
    }

    /**
     * The shared failure path of saveDataGroupFile. It logs the stack trace and rolls back the
     * open transaction, absorbing both the original error and any rollback error.
     */
    private static void manageError(Exception e, CenRqHeaderData rqEMI) {
        Log.getInstance().error("Se ha producido un error al almacenar datos ficheros: " + Exception_helper.getStackTrace(e));
        try {
            if (rqEMI != null)
                rqEMI.getConn().rollback();
        } catch (SQLException ex) {
            Log.getInstance().error("Error in rollback:" + Exception_helper.getStackTrace(ex));
        }
    }

    /**
     * Devuelve al pool la conexión, si existe.
     */
    public static void freeConnection(CenRqHeaderData rq) {

        // With no connection held it only logs, so finally blocks may call it even if
        // getNewConnection never ran. The header keeps its reference afterwards, so code that goes
        // on using the header takes a new connection first.
        Log.getInstance().detail("Free Connection if necessary: " + rq.getConn());
        if (rq.getConn() != null){
            Pool.getInstance().freeConnection(PROFILEDB, new CenEmiAcquisitionThread().getClass().getName(),rq.getConn());
        }
    }

    /**
     * Duplica las comillas simples para usar el valor dentro de un literal SQL.
     */
    private static String escapeSqlLiteral(String value) {
        // Doubles every single quote, so it's becomes it''s inside a SQL literal. A null value
        // becomes the text null through String.valueOf.
        String text = String.valueOf(value);
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(c);
            if (c == '\'') sb.append('\'');
        }
        return sb.toString();
    }

    /**
     * Returns the field separator for an interface's return data. It is ";" unless the interface's
     * file definition points, through its return-field separator id, to a list-data entry under
     * second key 1L whose value is not null.
     */
    public static String obtainSeparatorData(long idInterfase, CenRqHeaderData rq) throws SQLException{

        String separator ="";
        CenbdtInterfaseFichero objCenbdtInterfaseFichero = null;
        CenbdtInterfListaDatos objCenbdtInterfListaDatos = null;

        separator=";";

        objCenbdtInterfaseFichero = CenbdtInterfaseFichero.read(rq.getConn(), idInterfase);

        if (objCenbdtInterfaseFichero != null){
            objCenbdtInterfListaDatos= CenbdtInterfListaDatos.read(rq.getConn(),objCenbdtInterfaseFichero.getSepCamposVuelta(), 1L);

            if (objCenbdtInterfListaDatos!=null && !objCenbdtInterfListaDatos.isNullDato()){
                separator = objCenbdtInterfListaDatos.getDato();
            }
        }

        return separator;
    }

    /*
     * Realiza el proceso de renombrado y borrado de los ficheros existentes en los
     * repositorios donde se dejan los fichero de Allegro. El renombrado añade al
     * nombre del fichero origen un prefijo histórico con la fecha. El borrado
     * lo realiza de los ficheros históricos que ya tienen x dias.
     */
    public void renameDeleteFileProcess(CenRqHeaderData rq) throws CenBusinessRuleException, SQLException {
		 //CONFIGURACION INICIAL-------------------------------------------------------------------------------------------
		 String listInterfase = CenEmiShared.getInterfaseEmisionesCO2();
		 String sInterfase = "";
		 String nameFileBegin = "";
		 String [] lstFiles = null;
		 String nameFile = "";
		 String fecha = "";
		 String nameHist = "";

		 //Obtenemos la fecha minima para borrar los ficheros. x dias anteriores a la fecha actual.
		 Calendar c = Calendar.getInstance();
		 // Moves the calendar back by the configured number of history days; with 30, the cutoff
		 // is the day 30 days before today.
		 c.add(Calendar.DAY_OF_MONTH, CenEmiShared.getEmiNumberDayHist()*-1); // Numero de dias a restar

		 String fechaHist = "";
		 java.sql.Date dHist = new java.sql.Date(c.getTime().getTime());
		 // Only the yyyyMMdd day part is kept, because the delete pattern below matches renamed
		 // files by that prefix.
		 fechaHist = CenEmiDateHelper.convertDateToString(dHist,"yyyyMMdd");


		 //Conexión FTP
		 CenBdiFTPHelper objFtpHelper = null;

		 //Creación de paquete para conexión
		 CenRqHeaderData rqEMI=null;

		 if( listInterfase != null && !listInterfase.equals("")){

	         StringTokenizer ntokens = new StringTokenizer(listInterfase, ",");
	         // One timestamp for the whole run, shared by every file renamed in it, in the form
	         // yyyyMMddHHmmss.
	         fecha = CenEmiDateHelper.convertDateToString(new java.sql.Date((new java.util.Date()).getTime()),"yyyyMMddHHmmss");

	         rqEMI = CenEmiAcquisitionHelper.createRQConnLess(rq);
	         CenEmiAcquisitionHelper.getNewConnection(rqEMI);

	         try{
	             while (ntokens.hasMoreElements()) {
	                 sInterfase = ntokens.nextToken();

	                 CenbdtInterfaseFichero objInterfaseFichero = null;

	                 // Read by the same numeric id as the interface list. A non-numeric id throws
	                 // outside the inner try blocks and ends the method through the finally block.
	                 objInterfaseFichero = CenbdtInterfaseFichero.read(rqEMI.getConn(), new Long(sInterfase));

	                 try{
	                     // A new FTP helper for each interface. It is closed and dropped at the
	                     // end of each iteration whatever happened before.
	                     objFtpHelper = new CenBdiFTPHelper();

	                     if (objInterfaseFichero==null) {
	                         Log.getInstance().error("La interfase configurada en el cte EMI_Interfaz_Acq_EmisionesCO2 no existe en la base  de datos..." + sInterfase);
	                     }else{

	                         // Files are matched by the rename prefix followed by the configured
	                         // file name. Host, user, password and remote path all pass through
	                         // CenBdiTranslateFilesHelper.translate before use.
	                         nameFileBegin = objInterfaseFichero.getPrefijoRenombrar() + objInterfaseFichero.getNombreFichero();
	                         //DATOS DE CONEXIÓN-------------------------------------------------------------------------------------------

	                         objFtpHelper.openFTPConnection(CenBdiTranslateFilesHelper.getInstance().translate(objInterfaseFichero.getNombreMaquina()),
	                                                        CenBdiTranslateFilesHelper.getInstance().translate(objInterfaseFichero.getUsuarioAcceso()),
	                                                        CenBdiTranslateFilesHelper.getInstance().translate(objInterfaseFichero.getPasswordAcceso()));

	                         objFtpHelper.setRemoteDir(CenBdiTranslateFilesHelper.getInstance().translate(objInterfaseFichero.getRutaAcceso()));

	                         // Obtener la lista de los ficheros con nombre.
	                         lstFiles = objFtpHelper.ls(nameFileBegin + "*.txt");

	                         if (lstFiles != null && lstFiles.length > 0) {
	                             for (int i = 0; i < lstFiles.length; i++) {
	                                 // Example: with prefix P and name F, the file PFdata.txt
	                                 // becomes Hist(<run timestamp>)PFdata.txt. The new name
	                                 // starts with Hist(, so it no longer matches the P F *.txt
	                                 // listing on the next run.
	                                 nameFile = "Hist(" + fecha + ")" + lstFiles[i];
	                                 objFtpHelper.rename(lstFiles[i], nameFile);
	                                 Log.getInstance().trace("Renombrando fichero: " + lstFiles[i] + " por " + nameFile);
	                             }
	                         }
	                     }
                     }catch (UnavailableFTPClientException e) {
                         // FTP failures while renaming are logged and do not stop the delete, the
                         // close or the next interface.
                         Log.getInstance().error(Exception_helper.getStackTrace(e));
                         Log.getInstance().error("Se ha generado un error al intentar renombrar archivos " + e.getMessage());
                     }catch (IOException e) {
	                     Log.getInstance().error("Se ha generado un error al intentar renombrar archivos " + e.getMessage());
	                 }

                     try{
	                     nameHist = "";
	                     // Example: with cutoff day D written as yyyyMMdd, the pattern
	                     // Hist(D*<prefix><name>*.txt removes only files renamed on that single
	                     // day. Files renamed on earlier days do not match it.
	                     nameHist = "Hist(" + fechaHist + "*"+ nameFileBegin + "*.txt";

	                     // The delete is attempted even when the rename step failed, using
	                     // whatever connection state the helper has.
	                     if(objFtpHelper != null) objFtpHelper.mdelete(nameHist);
	                     Log.getInstance().trace("Buscar historicos con el nombre: " + nameHist );

	                 }catch (IOException e) {
	                     Log.getInstance().error("Se ha generado un error al intentar renombrar archivos " + e.getMessage());
	                 }

                     //Cerramos la conexión.
	                 try{
	                     if(objFtpHelper !=  null) objFtpHelper.closeFTPConnection();
	                     Log.getInstance().trace("Conexión FTP cerrada....OK");
                     }catch (IOException e) {
	                     Log.getInstance().error("Se ha generado un error al cerrar la conexión " + e.getMessage());
	                 }

	                 objFtpHelper = null;

                     //Realizamos el commit
                     rqEMI.getConn().commit();
	             }//Cierre while nextElement
	         }finally{
	             if(rqEMI!=null) CenEmiAcquisitionHelper.freeConnection(rqEMI);
	         }
         }
    }

	 /*
	 * Realiza el filtrado de información. Obtiene la fecha del registro del fichero
	 * agrupación con estado procesado. Se obtienen las operaciones con fecha superior
	 * o igual a la almacenada y se pasa al estado filtrado. En las lineas historicas
	 * de las operaciones agrupadas se indicasá que quel estado.
	 */
    public void filterByDeliveryDate(CenRqHeaderData rq) throws CenBusinessRuleException{

		Connection conn = null;
		List lFilterData = null;
		List lFilterGroup = null;
		java.sql.Date dtFilter = null;
		CenemiHistGroup pHistData = null;
		CenemiOperationGroup pOperationGroup = null;
		CenemiTradingDeal pTradingDeal = null;
		CenemiTradingDailyDeal pDailyDeal = null;
		CenemiTradingPerDeal pPerDeal = null;
		CenEmiRecalMeasuresHelper recalcHelper = new CenEmiRecalMeasuresHelper();
		List lTrading = null;
		List lTradingAux = null ;
		String sWhere = null;
		Map hMeasuresRecal= new HashMap();

		CenRqHeaderData rqEMI = null;

		try{

			rqEMI = CenEmiAcquisitionHelper.createRQConnLess(rq);
			CenEmiAcquisitionHelper.getNewConnection(rqEMI);

			conn = rqEMI.getConn();

			// History rows in the processed state that carry a filter date. When there are none,
			// the method only takes and returns a connection.
			lFilterData = CenemiHistGroup.search(conn, "COD_STATE = '" + CenEmiShared.getGroupStateProcess()+ "' AND FILTER_DATE IS NOT NULL", null);

			if(lFilterData != null && !lFilterData.isEmpty() ){

				//Obtenemos la fecha sobre la que debem filtrar.
		        pHistData = (CenemiHistGroup)lFilterData.get(0);
		        // The filter date, and below the deleting file's name, come from the first such
		        // row only. Every row found is still marked filtered afterwards.
		        dtFilter = pHistData.getFilterDate();

				// Selects operations with IS_ALLEGRO = 1, not deleted, and delivered on or after
				// the filter date. Any group with a processed or error history row carrying the
				// same filter date is excluded, so operations that arrived with this date are kept
				// and only the others are filtered.
				sWhere = "DELIVERY_DATE_NEW >= TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(dtFilter) + "', 'yyyy-mm-dd hh24:mi:ss')" +
						 " AND NOT EXISTS " +
						 "( SELECT ID_GROUP FROM CENEMI_HIST_GROUP WHERE (COD_STATE = '"+CenEmiShared.getGroupStateProcess()+"'" +
						 " OR COD_STATE = '"+CenEmiShared.getGroupStateError()+"')" +
						 " AND FILTER_DATE = TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(dtFilter) + "', 'yyyy-mm-dd hh24:mi:ss') " +
						 "AND CENEMI_OPERATION_GROUP.ID_GROUP = CENEMI_HIST_GROUP.ID_GROUP)" +
						 "AND IS_ALLEGRO = " + 1 +
						 " AND DELETED <> 1";

				Log.getInstance().trace("Consulta " + sWhere);

				//Actualizamos las operaciones
				lFilterGroup = CenemiOperationGroup.search(conn, sWhere, null);

				for(int i=0;  i < lFilterGroup.size(); i++){

					pOperationGroup = (CenemiOperationGroup)lFilterGroup.get(i);
					// Stamps the file that caused the filtering in both modes. buildMessage later
					// lists deleted operations through file_name_deleted.
					pOperationGroup.setFileNameDeleted(pHistData.getFileName());

					//Establecemos si los datos se han de borrar o no.
					if(CenEmiShared.getActiveAlegroFilterDelete()){

						// With deletion active, the group is flagged deleted and each of its
						// trading deals is removed together with its CenemiTradingDailyDeal and
						// CenemiTradingPerDeal rows, children first. Without it, the group is only
						// updated with the deleting file's name.
						pOperationGroup.setDeleted(true);

					        lTrading = CenemiTradingDeal.search(conn, "ID_GROUP = "+pOperationGroup.getIdGroup(), null);

					        int iTradingSize = lTrading.size() ;

	                        for(int iCont = 0; iCont <iTradingSize; iCont++ ){

	                            pTradingDeal = (CenemiTradingDeal)lTrading.get(iCont);

	                            //Obtenemos todos los datos diarios asociados al trading de la operación
	                            lTradingAux = CenemiTradingDailyDeal.search(conn, "ID_TRADING_DEAL = " + pTradingDeal.getIdTradingDeal(), null);

	                            int iAuxSize = lTradingAux.size() ;
                                for(int j=0;  j< iAuxSize; j++){
                                    pDailyDeal = (CenemiTradingDailyDeal)lTradingAux.get(j);

                                    pDailyDeal.delete(conn);
                                }

                                lTradingAux = CenemiTradingPerDeal.search(conn, "ID_TRADING_DEAL = " + pTradingDeal.getIdTradingDeal(), null);

                                iAuxSize = lTradingAux.size() ;
                                for(int j=0;  j < iAuxSize; j++){
                                    pPerDeal = (CenemiTradingPerDeal)lTradingAux.get(j);

                                    pPerDeal.delete(conn);
                                }

                               //Guarda las medidas de las operaciones para el recálculo.
                               recalcHelper.loadMeasures(hMeasuresRecal,rqEMI, pTradingDeal);


                                // loadMeasures receives the deal before the deal row is deleted,
                                // gathering its measures into hMeasuresRecal for the recalculation
                                // queued after the loop.
                                pTradingDeal.delete(conn);

                                //Actualizamos el grupo (marcado como borrado) en la primera iteración
                                if(iCont ==0) {
                                    // The group update is written once, on the first deal. The
                                    // check below handles groups with no deals, so each filtered
                                    // group is written exactly once in this branch.
                                    pOperationGroup.update(conn);
                                }
                            }

                            // A group with no trading deals is written here instead.
                            if(iTradingSize == 0) {
                                pOperationGroup.update(conn);
                            }

					}else{

						pOperationGroup.update(conn);
					}
				}

				//Actualizamos el estado de los ficheros filtrados.
				for(int i=0;  i < lFilterData.size(); i++){
					// Every processed row found with a filter date moves to the filtered state,
					// not just the first row that supplied the date.
					pHistData = (CenemiHistGroup)lFilterData.get(i);
					pHistData.setCodState(CenEmiShared.getStatusProcFiltered());
					pHistData.update(conn);
				}

				//Guardamos los datos de recálculo de precio medio.
				if(hMeasuresRecal != null && !hMeasuresRecal.isEmpty()) {

				    Log.getInstance().trace("Añadiendo medidas al recálculo...");

				    // The map gathered from all deleted deals is queued for recalculation in a
				    // single call after the loop.
				    recalcHelper.putRecalMeasures((HashMap)hMeasuresRecal,rqEMI );

				}


				// A single commit covers the operation updates, the deletions, the history states
				// and the recalculation entries.
				conn.commit();
			}
		}catch(SQLException e){

		    // Undoes all changes, then marks the row held in pHistData as not filtered and commits
		    // that change alone before rethrowing. That row is the first one if the failure came
		    // while filtering operations, or the current one if it came while marking rows.
		    try {

		        if(conn != null){
					conn.rollback();
					//Marcamos el histórico como no filtrado
					if(pHistData != null){
						pHistData.setCodState(CenEmiShared.getStatusProcNotFilter());
						pHistData.update(conn);
					}
					conn.commit();
				}
			    throw CenEmiTreatExceptions.getBusinessRuleException(e, rqEMI.getErrBundle());
			} catch (SQLException ex) {
				Log.getInstance().error("Error al actualizar el estado");
		        throw CenEmiTreatExceptions.getBusinessRuleException(ex, rqEMI.getErrBundle());
			} catch (GcgcCorruptedRegisterException ex) {
				Log.getInstance().error("Error al actualizar el estado");
		        throw CenEmiTreatExceptions.getBusinessRuleException(ex, rqEMI.getErrBundle());
			}

		}catch(GcgcCorruptedRegisterException e){

		    // The same recovery as for SQL errors, except that the caller's error bundle is used
		    // for the rethrown exception.
		    try {
		        if(conn != null){
					conn.rollback();
					pHistData.setCodState(CenEmiShared.getStatusProcNotFilter());
					pHistData.update(conn);
					conn.commit();
				}
			    throw CenEmiTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
			} catch (SQLException ex) {
				Log.getInstance().error("Error al actualizar el estado");
		        throw CenEmiTreatExceptions.getBusinessRuleException(ex, rq.getErrBundle());
			} catch (GcgcCorruptedRegisterException ex) {
				Log.getInstance().error("Error al actualizar el estado");
		        throw CenEmiTreatExceptions.getBusinessRuleException(ex, rq.getErrBundle());
			}
		} catch (BusinessRuleException e) {
		    // Converted without any rollback; the finally block returns the connection.
		    throw CenEmiTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
        }finally{

            if(rqEMI!=null) CenEmiAcquisitionHelper.freeConnection(rqEMI);

        }
    }

	 /*
	 * Obtiene los datos de las operaciones incorporadas nuevas o modificadas
	 * en el día y manda un correo.
	 */
    public void sendReport(CenRqHeaderData rq) throws CenBusinessRuleException{

		 // The three lists are created afresh for each file and passed to buildMessage. Files come
		 // from the load-report query, and each file gets its own mail. The state changes for all
		 // files are committed together after the last mail has been sent.
		 List lFiles = null;

		 List lNewOper = null;
		 List lModOper = null;
		 List lModOperPrev = null;

		 String strFile = null;
		 String strMessage = null;
		 List vecData = null;

		 CenemiHistGroup pHist = null;

		 CenRqHeaderData rqEMI = null;

		 try{

		     rqEMI = CenEmiAcquisitionHelper.createRQConnLess(rq);
		     CenEmiAcquisitionHelper.getNewConnection(rqEMI);

	         Log.getInstance().trace("Buscando nombre del fichero procesado");
	         // File names come from the configured load-report query. An empty result sends
	         // nothing but still commits.
	         lFiles = obtainFileListToSend(rqEMI);

	         for (int i = 0; i < lFiles.size(); i++) {

	             //Obtenemos los registros de las operaciones nuevas.
	             lNewOper = new ArrayList();

	             //Obtenemos los registros de las operaciones modificadas Previas y Modificadas.
	             lModOper = new ArrayList();
	             lModOperPrev = new ArrayList();

	             strFile = (String) lFiles.get(i);
	             // buildMessage fills the three fresh lists as a side effect, and sendMail uses
	             // them to choose between a plain mail and one carrying the listing as an
	             // attachment.
	             strMessage = buildMessage(rqEMI, strFile, lNewOper, lModOper, lModOperPrev);

	             Log.getInstance().trace("Mensaje construido para el fichero");

	             //Una vez obtenido el mensaje se procese a mandar el correo.
	             sendMail(rqEMI, strMessage, lNewOper, lModOper, lModOperPrev);

	             //Actualizamos todos los ficheros al estado enviado
	             vecData = CenemiHistGroup.search(rqEMI.getConn(),
	                     "file_name = '" + escapeSqlLiteral(strFile) + "'", null);

	             // Every history row with this file name is set to the sent state, whatever state
	             // it had, with a fresh update date.
	             for (int j = 0; j < vecData.size(); j++) {
	                 pHist = (CenemiHistGroup) vecData.get(j);
	                 pHist.setCodState(CenEmiShared.getStatusProcSended());
	                 pHist.setUpdateDateExtended(new java.sql.Date(
	                         (new java.util.Date()).getTime()));
	                 pHist.update(rqEMI.getConn());
	             }
	         }

	         //Realizamos el commit
	         rqEMI.getConn().commit();

	     }catch (SQLException e) {
	         // Converted without a rollback call. A failure for any file leaves every file's state
	         // change uncommitted when the connection is returned.
	         throw CenEmiTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
	     } catch (GcgcCorruptedRegisterException e) {
	         throw CenEmiTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
	     }finally{
	         if(rqEMI!=null) CenEmiAcquisitionHelper.freeConnection(rqEMI);
	     }
    }

	 /** Compara los datos de las Operaciones modificadas entre el último historico y el más anterior.
	  *
	  * @param lModOper Registros modificados
	  * @param lModOperPrev Registros modificados previos
	  * @param resourceBundle Bundle con los textos que se han de mostrar en el mensaje.
	  * @param i posición del registro a comparar
	  * @throws CenBusinessRuleException
	  */
    private String obtainRegistersModified(List lModOper, List lModOperPrev, ResourceBundle resourceBundle, int i) throws CenBusinessRuleException{

		// Compares row i of the current list with row i of the previous list, so the two lists
		// must be index-aligned, as buildMessage keeps them. When a row has no earlier version,
		// buildMessage stores the row itself, and comparing a row with itself yields an empty
		// string.
		CenemiHistGroup pHist1 = null;
		CenemiHistGroup pHist2 = null;

		String strLine = "";
		String stDateAux=null;

		pHist2 = (CenemiHistGroup) lModOperPrev.get(i);
		pHist1 = (CenemiHistGroup) lModOper.get(i);

		if (!lModOperPrev.isEmpty()) {


		    // Each differing field adds one line: two tabs, a bullet, the field label, the new
		    // value only, the LoadReportNewOp text and the deal id, ending in \n\r. Example: a
		    // quantity changed from 100 to 120 adds one quantity line showing 120.
		    if (!pHist1.getDesOperationType().equals(pHist2.getDesOperationType()))
		        strLine = strLine + "\t" + "\t" + "·  "+ resourceBundle.getString("TextFileOperationType")+" "+pHist1.getDesOperationType()
		                + " " + resourceBundle.getString("LoadReportNewOp")+pHist1.getIdDeal() +"\n\r";

		    // Dates are compared as the raw stored strings and shown after conversion from
		    // getAllegroFileDateFormat to dd/MM/yyyy.
		    if(!pHist1.getTraceDate().equals(pHist2.getTraceDate())){

		      stDateAux = CenEmiDateHelper.convertDateToString(
		        		CenEmiDateHelper.convertStringToDate(pHist1.getTraceDate(),
		        				CenEmiShared.getAllegroFileDateFormat()), "dd/MM/yyyy");

		    	strLine = strLine + "\t" + "\t" + "·  " + resourceBundle.getString("TextFileTraceDate")+" "+ stDateAux
	                	   + " " + resourceBundle.getString("LoadReportNewOp")+pHist1.getIdDeal() +"\n\r";
		    }

		    if (!pHist1.getDesCommercialUnit().equals(pHist2.getDesCommercialUnit()))
		        strLine = strLine + "\t" + "\t" + "·  " + resourceBundle.getString("TextFileCompany")+" "+pHist1.getDesCommercialUnit()
		                + " " + resourceBundle.getString("LoadReportNewOp")+pHist1.getIdDeal() +"\n\r";

		    if (!pHist1.getDesCommodity().equals(pHist2.getDesCommodity()))
		        strLine = strLine + "\t" + "\t" + "·  " + resourceBundle.getString("TextFileCommodity")+" "+pHist1.getDesCommodity()
		                + " " + resourceBundle.getString("LoadReportNewOp")+pHist1.getIdDeal()+"\n\r";

		    if (!pHist1.getDeliveryDate().equals(pHist2.getDeliveryDate())) {

		      stDateAux = CenEmiDateHelper.convertDateToString(
		        		CenEmiDateHelper.convertStringToDate(pHist1.getDeliveryDate(),
		        				CenEmiShared.getAllegroFileDateFormat()), "dd/MM/yyyy");

			        strLine = strLine + "\t" + "\t" + "·  " + resourceBundle.getString("TextFileDeliveryDate")+" "+stDateAux
	                			+ " " + resourceBundle.getString("LoadReportNewOp")+pHist1.getIdDeal() +"\n\r";
	    	}

		    if (!pHist1.getDesCounterparty().equals(pHist2.getDesCounterparty()))
		        strLine = strLine + "\t" + "\t" + "·  " + resourceBundle.getString("TextFileCounterparty")+" "+pHist1.getDesCounterparty()
		                + " " + resourceBundle.getString("LoadReportNewOp")+pHist1.getIdDeal() +"\n\r";

		    if (!pHist1.getQuanty().equals(pHist2.getQuanty()))
		        strLine = strLine + "\t" + "\t" + "·  " + resourceBundle.getString("TextFileQuanty")+" "+pHist1.getQuanty()
		                + " " + resourceBundle.getString("LoadReportNewOp")+pHist1.getIdDeal()+"\n\r";

		    if (!pHist1.getPrice().equals(pHist2.getPrice()))
		        strLine = strLine + "\t" + "\t" + "·  " + resourceBundle.getString("TextFilePrice")+" "+pHist1.getPrice()
		                + " " + resourceBundle.getString("LoadReportNewOp")+pHist1.getIdDeal()+"\n\r";

		    if (!pHist1.getFess().equals(pHist2.getFess()))
		        strLine = strLine + "\t" + "\t" + "·  " + resourceBundle.getString("TextFileFess")+" "+pHist1.getFess()
		                + " " + resourceBundle.getString("LoadReportNewOp")+pHist1.getIdDeal() +"\n\r";

		    if (!pHist1.getAmount().equals(pHist2.getAmount()))
		        strLine = strLine + "\t" + "\t" + "·  " + resourceBundle.getString("TextFileAmount")+" "+pHist1.getAmount()
		                + " " + resourceBundle.getString("LoadReportNewOp")+pHist1.getIdDeal()+"\n\r";

		    if (!pHist1.getPremium().equals(pHist2.getPremium()))
		        strLine = strLine + "\t" + "\t" + "·  " + resourceBundle.getString("TextFilePremium")+" "+pHist1.getPremium()
		                + " " + resourceBundle.getString("LoadReportNewOp")+pHist1.getIdDeal()+"\n\r";

		    if (!pHist1.getExpirationDate().equals(pHist2.getExpirationDate())) {
		        stDateAux = CenEmiDateHelper.convertDateToString(
		        		CenEmiDateHelper.convertStringToDate(pHist1.getExpirationDate(),
		        				CenEmiShared.getAllegroFileDateFormat()), "dd/MM/yyyy");
			        strLine = strLine + "\t" + "\t" + "·  " + resourceBundle.getString("TextFileExpirationDate")+" "+stDateAux
	                		    + " " + resourceBundle.getString("LoadReportNewOp")+pHist1.getIdDeal() +"\n\r";
	    	}

		    if (!pHist1.getStrike().equals(pHist2.getStrike()))
		        strLine = strLine + "\t" + "\t" + "·  " + resourceBundle.getString("TextFileStrike")+" "+pHist1.getStrike()
		                + " " + resourceBundle.getString("LoadReportNewOp")+pHist1.getIdDeal()+"\n\r";

		    if (!pHist1.getTypeOption().equals(pHist2.getTypeOption()))
		        strLine = strLine + "\t" + "\t" + "·  " + resourceBundle.getString("TextFileTypeOption")+" "+pHist1.getTypeOption()
		                + " " + resourceBundle.getString("LoadReportNewOp")+pHist1.getIdDeal()+ "\n\r";

		    // The swap, transfer, mirror and trade-category values are not compared, so changes to
		    // them produce no line here.
		    if (!pHist1.getRegion().equals(pHist2.getRegion()))
		        strLine = strLine + "\t" + "\t" + "·  " + resourceBundle.getString("TextFileTypeRegion")+" "+pHist1.getRegion()
		                + " " + resourceBundle.getString("LoadReportNewOp")+pHist1.getIdDeal()+"\n\r";

		}else{
	
			strLine = " ";

		}

		return strLine;

    }

	 /** Este méotodo construye el mensaje que se ha de enviar por correo.
	  *
	  * @param sFileName
	  * @param lNewOper operaciones Nuevas
	  * @param lModOper operaciones Modificadas
	  * @param lModOperPrev Operaciones modificadas Previas
	  * @return
	  * @throws CenBusinessRuleException
	*/
	public String buildMessage(CenRqHeaderData rq,String sFileName, List lNewOper, List lModOper, List lModOperPrev) throws CenBusinessRuleException{

		// Summary values in fixed positions read by buildTextMessage: 0 creation date, 1 file
		// name, 2 rows loaded, 3 new, 4 modified open or closed, 5 modified open, 6 modified
		// closed, 7 errors, 8 filter date or empty. The modified counts skip rows whose update
		// view is NOCHANGES.
		List lValues = new ArrayList();

		List lOperClosed = new ArrayList();
		List lOperError = new ArrayList();
		List lOperOpen = new ArrayList();
		List lOperDeleted = new ArrayList();
		List lModData = new ArrayList();
		List lNewData = new ArrayList();

		String strMessage = null;
		List vecData = null;
		List vec2Data = null;
		CenemiHistGroup pHist = null;
        String strOperation = null;
		String sView = null;
		String sLine = "";
		boolean booFilterDate = false;

		CenEmiAcquisitionBean properties = null;

        // Uses the caller's connection; this method neither commits nor releases it.
        Connection conn = rq.getConn();

		try{

			// Escaped once and reused in every query built below.
			String sFileNameSql = escapeSqlLiteral(sFileName);

			vecData = CenemiHistGroup.search(conn, "file_name = '" + sFileNameSql + "'", null);

			// A file with no history rows yields an empty message and leaves the three output
			// lists untouched.
			if(vecData.isEmpty())
				return "";

			// The creation date of the first row serves as the process date in the header line.
			pHist = (CenemiHistGroup)vecData.get(0);

			//Fecha del proceso
			lValues.add(CenEmiDateHelper.convertDateToString(pHist.getCreateDate(),"dd/MM/yyyy"));
			lValues.add( sFileName); //Fichero procesado
			lValues.add( vecData.size()+""); //Total registros cargados del fichero
			lValues.add( CenemiHistGroup.countByCriteria(conn,"file_name = '" + sFileNameSql + "' "
														+ " and cod_state_processed = '" + CenEmiShared.getLoadReportInsert() + "'")+""); //Operaciones nuevas
			lValues.add( CenemiHistGroup.countByCriteria(conn,"file_name = '" + sFileNameSql + "' "
														+ " and (cod_state_processed = '" + CenEmiShared.getLoadReportUpdateClose() + "' or "
														+ "cod_state_processed = '" + CenEmiShared.getLoadReportUpdateOpen() + "')" +
														" and (txt_update_view is null or txt_update_view <> 'NOCHANGES')")+""); //Operaciones modificadas
			lValues.add( CenemiHistGroup.countByCriteria(conn,"file_name = '" + sFileNameSql + "' "
														+ " and cod_state_processed = '" + CenEmiShared.getLoadReportUpdateOpen() + "'" +
														" and (txt_update_view is null or txt_update_view <> 'NOCHANGES')")+""); //Operaciones modificadas abiertas.
			lValues.add( CenemiHistGroup.countByCriteria(conn,"file_name = '" + sFileNameSql + "' "
														+ " and cod_state_processed = '" + CenEmiShared.getLoadReportUpdateClose() + "'" +
														" and (txt_update_view is null or txt_update_view <> 'NOCHANGES')")+""); //Operaciones modificadas cerradas.
			lValues.add( CenemiHistGroup.countByCriteria(conn,"file_name = '" + sFileNameSql + "' "
														+ " and cod_state_processed = '" + CenEmiShared.getLoadReportUpdateError() + "'")+""); //Operaciones con error

			//Obtenemos los datos de las nuevas operaciones.
			vecData = CenemiHistGroup.search(conn, "file_name = '" + sFileNameSql + "' "
											+ " and cod_state_processed = '" + CenEmiShared.getLoadReportInsert() + "'"
											, "ID_DEAL");

			// New operations, ordered by deal id, are passed back to the caller through lNewOper
			// for the attachment and the id list.
			for(int i=0; i< vecData.size(); i++){

			    pHist = (CenemiHistGroup)vecData.get(i);

				lNewOper.add(pHist);
			}

			//Obtenemos los datos de las operaciones modificadas.
			vecData = CenemiHistGroup.search(conn, "file_name = '" + sFileNameSql + "' "
													+ " and (cod_state_processed = '" + CenEmiShared.getLoadReportUpdateClose() + "' or "
													+ "cod_state_processed = '" + CenEmiShared.getLoadReportUpdateOpen() + "')"
                                                    + " and (txt_update_view is null or txt_update_view <> 'NOCHANGES')",
													"id_deal" );
			// Modified operations, open or closed, whose update view shows real changes. Each gets
			// a matching previous version at the same index in lModOperPrev.
			for(int i=0; i< vecData.size(); i++){

                pHist = (CenemiHistGroup)vecData.get(i);

                lModOper.add(pHist);

                // The previous version is the newest other history row of the same group whose
                // processed state is not 'AE'. Only the first row of that descending list is kept;
                // when there is none, the row itself is kept as its previous version.
                vec2Data =CenemiHistGroup.search(conn,
                        "id_group = '"+ pHist.getIdGroup() + "' and id_hist_group <> "+ pHist.getIdHistGroup() + " AND COD_STATE_PROCESSED <> 'AE'", "id_hist_group desc" );
                lModOperPrev.add(vec2Data.isEmpty() ? pHist : vec2Data.get(0));

                // The field differences for each modified deal accumulate in sLine, which becomes
                // the block printed after LoadReportLine12.
                sLine = sLine + obtainRegistersModified(lModOper, lModOperPrev,rq.getErrBundle(),i);

			}


			sLine = sLine + "\n\r";

			//Obtenemos las operaciones cerradas
			vecData = CenemiHistGroup.search(conn, "file_name = '" + sFileNameSql + "' "
												+ " and cod_state_processed = '" + CenEmiShared.getLoadReportUpdateClose() + "'" +
												 " and (txt_update_view is null or txt_update_view <> 'NOCHANGES')",
												 "ID_DEAL" );
			// Closed, open and error ids are kept as text, ordered by deal id, for the indented id
			// lists in the mail.
			for(int i=0; i< vecData.size(); i++){

                pHist = (CenemiHistGroup)vecData.get(i);

                lOperClosed.add(pHist.getIdDeal()+"");
			}

			//Obtenemos las operaciones con error
			vecData = CenemiHistGroup.search(conn, "file_name = '" + sFileNameSql + "' "
                    + " and cod_state_processed = '" + CenEmiShared.getLoadReportUpdateError() + "'",
                    "ID_DEAL" );

			for(int i=0; i< vecData.size(); i++){

                pHist = (CenemiHistGroup)vecData.get(i);

                lOperError.add(pHist.getIdDeal()+"");
			}


			//Obtenemos las operaciones modificadas abiertas
			vecData = CenemiHistGroup.search(conn, "file_name = '" + sFileNameSql + "' "
													+ " and cod_state_processed = '" + CenEmiShared.getLoadReportUpdateOpen() +"'"
													+ " and (txt_update_view is null or txt_update_view <> 'NOCHANGES')",
													 "ID_DEAL" );

			for(int i=0; i< vecData.size(); i++){

                pHist = (CenemiHistGroup)vecData.get(i);

                lOperOpen.add(pHist.getIdDeal()+"");
			}

			//Obtenemos las operaciones borradas.
		 if(CenEmiShared.getActiveAlegroFilterDelete()){
			// With deletion active, only operations flagged DELETED = 1 are listed. Otherwise
			// every operation stamped with this file as its deleting file is listed, matching how
			// filterByDeliveryDate stamps file_name_deleted in both modes.
			vecData = CenemiHistGroup.search(conn, "ID_HIST_GROUP IN (SELECT ID_HIST_GROUP FROM CENEMI_OPERATION_GROUP P WHERE P.ID_HIST_GROUP = ID_HIST_GROUP AND DELETED = 1 AND file_name_deleted = '" + sFileNameSql+"')"
												, "ID_DEAL" );
		 }else{
				vecData = CenemiHistGroup.search(conn, "ID_HIST_GROUP IN (SELECT ID_HIST_GROUP FROM CENEMI_OPERATION_GROUP P WHERE P.ID_HIST_GROUP = ID_HIST_GROUP AND file_name_deleted = '" + sFileNameSql+"')"
						, "ID_DEAL" );
		 }
													
			for(int i=0; i< vecData.size(); i++){

                pHist = (CenemiHistGroup)vecData.get(i);

                lOperDeleted.add(pHist.getIdDeal()+"");
				}


			//Hay que ver los datos que se han modificado al coger las operaciones que son nuevas.
			vecData = CenemiHistGroup.search(conn, "file_name = '" + sFileNameSql + "' " +
												"and txt_update_view is not null and txt_update_view <> 'NOCHANGES' "+
												"and cod_state_processed = '" + CenEmiShared.getLoadReportInsert() + "'"
												, "ID_DEAL" );

			for(int i=0; i< vecData.size(); i++){

                pHist = (CenemiHistGroup)vecData.get(i);

				strOperation = pHist.getTxtUpdateView();

				// The update view holds ';'-separated descriptions, and each becomes its own
				// bullet line. Example: text A;B on deal 7 gives two lines, one for A and one for
				// B, each ending with the LoadReportNewOp text and 7.
				StringTokenizer ntokens = new StringTokenizer(strOperation, ";");
				while(ntokens.hasMoreElements()){
					sView = ntokens.nextToken();

					lNewData.add("\t" +"· "+ sView +" "+rq.getErrBundle().getString("LoadReportNewOp")+ pHist.getIdDeal());
				}

			}

			// The same split for rows in any state other than insert; these feed the modified-data
			// section instead of the new-data one.
			vecData = CenemiHistGroup.search(conn, "file_name = '" + sFileNameSql + "' " +
	                    "and txt_update_view is not null "+
	                    "and txt_update_view <> 'NOCHANGES' "+
	                    "and cod_state_processed <> '" + CenEmiShared.getLoadReportInsert() + "'"
                        , "ID_DEAL" );

			 for(int i=0; i< vecData.size(); i++){

                pHist = (CenemiHistGroup)vecData.get(i);


                strOperation = pHist.getTxtUpdateView();

                StringTokenizer ntokens = new StringTokenizer(strOperation, ";");
                while(ntokens.hasMoreElements()){
                    sView = ntokens.nextToken();

                    lModData.add("\t" +"· " +sView +" "+rq.getErrBundle().getString("LoadReportNewOp")+ pHist.getIdDeal());
                }
			 }

			//Obtenemos la fecha de filtrado de las operaciones
			vecData = CenemiHistGroup.search(conn, "file_name = '" + sFileNameSql + "' "
                    + " and cenemi_hist_group.filter_date is not null"
                    , "ID_DEAL" );

			// Only the first row with a filter date supplies the date. booFilterDate decides
			// whether the filter line appears at the end of the mail.
			if( !vecData.isEmpty() ){

				booFilterDate = true;
				lValues.add(CenEmiDateHelper.convertDateToString(((CenemiHistGroup)vecData.get(0)).getFilterDate(),"dd/MM/yyyy"));
			}else{
				lValues.add("");
			}

			//Se cargan los datos en el bean
			properties = new CenEmiAcquisitionBean();
			properties.setBooFilter(booFilterDate);
			properties.setlNewOper(lNewOper);
			properties.setlModData(lModData);
			properties.setlNewData(lNewData);
			properties.setlOperClosed(lOperClosed);
			properties.setlOperDeleted(lOperDeleted);
			properties.setlOperError(lOperError);
			properties.setlOperOpen(lOperOpen);
			properties.setResourceBundle(rq.getErrBundle());
			properties.setsLine(sLine);
			properties.setlValues(lValues);

			// All nine positions are filled on every path that reaches this check, so the text is
			// built whenever the file has rows.
			if(properties.getlValues().size() == 9){
				strMessage = buildTextMessage(properties);
			}

		}catch(SQLException e){
		    throw CenEmiTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		}

		return strMessage;
	}

	/**
	 * Assembles the mail body in fixed order: header, total and new ids, modified total with open
	 * and closed ids, error ids, field differences, new and modified data views, deleted ids and,
	 * when a filter date exists, the filter line. Lines end in \n\r, and listed ids are indented
	 * by four tabs.
	 */
	private String buildTextMessage(CenEmiAcquisitionBean properties){

		String strMessage = null;
		Object valores[] = null;

		valores = new Object[2];
		valores[0] = (String) properties.getlValues().get(0);
		valores[1] = (String) properties.getlValues().get(1);

		// LoadReportLine1 gets the date and file name as arguments 0 and 1. The later patterns
		// take one argument, so a one-slot array is created and reused for them.
		strMessage = MessageFormat.format(((CenEmiResourceBundle)(Object)properties.getResourceBundle()).getString("LoadReportLine1"),valores) + "\n\r";

		valores = null;
		valores = new Object[1];
		valores[0] = (String) properties.getlValues().get(2);

		strMessage = strMessage + MessageFormat.format(((CenEmiResourceBundle)(Object)properties.getResourceBundle()).getString("LoadReportLine2"),valores) + "\n\r";

		valores[0] = (String) properties.getlValues().get(3);

		strMessage = strMessage + "\t" +
				MessageFormat.format(((CenEmiResourceBundle)(Object)properties.getResourceBundle()).getString("LoadReportLine3"),valores)
				+ "\n\r";

		for(int i=0; i< properties.getlNewOper().size(); i++){
			strMessage = strMessage + "\t" +
					 "\t" +
					 "\t" + "\t" +
					 properties.getResourceBundle().getString("LoadReportLineOp") + java.lang.Long.toString(((CenemiHistGroup)properties.getlNewOper().get(i)).getIdDeal()) + "\n\r";
		}

		valores[0] = (String) properties.getlValues().get(4);

		strMessage = strMessage + "\t" +
				MessageFormat.format(((CenEmiResourceBundle)(Object)properties.getResourceBundle()).getString("LoadReportLine4"),valores)
				+ "\n\r";
		valores[0] = (String) properties.getlValues().get(5);

        strMessage = strMessage + "\t" +
        "\t" + "\t" +
        MessageFormat.format(((CenEmiResourceBundle)(Object)properties.getResourceBundle()).getString("LoadReportLine5"),valores) + "\n\r";

        for(int i=0; i< properties.getlOperOpen().size(); i++){
            strMessage = strMessage + "\t" +
                     "\t" +
                     "\t" + "\t" +
                     properties.getResourceBundle().getString("LoadReportLineOp") + (String)properties.getlOperOpen().get(i)
                    + "\n\r";
        }

        valores[0] = (String) properties.getlValues().get(6);

        strMessage = strMessage + "\t" +
        "\t" + "\t" +
        MessageFormat.format(((CenEmiResourceBundle)(Object)properties.getResourceBundle()).getString("LoadReportLine6"),valores)
        + "\n\r";

		for(int i=0; i< properties.getlOperClosed().size(); i++){
			strMessage = strMessage + "\t" +
					 "\t" +
					 "\t" + "\t" +
					 properties.getResourceBundle().getString("LoadReportLineOp") + (String)properties.getlOperClosed().get(i)
					+ "\n\r";
		}

		strMessage = strMessage + "\n\r";

		//Operaciones con error
		valores[0] = (String) properties.getlValues().get(7);
		strMessage = strMessage + "\t" +
				MessageFormat.format(((CenEmiResourceBundle)(Object)properties.getResourceBundle()).getString("LoadReportLine7"),valores)
				+ "\n\r";
		for(int i=0; i< properties.getlOperError().size(); i++){
			strMessage = strMessage + "\t" +
					 "\t" +
					 "\t" + "\t" +
					 properties.getResourceBundle().getString("LoadReportLineOp") + (String)properties.getlOperError().get(i)
					+ "\n\r";
		}

		strMessage = strMessage + "\n\r";

		strMessage = strMessage + properties.getResourceBundle().getString("LoadReportLine12") + "\n\r";
		strMessage = strMessage + properties.getsLine() + "\n\r" + "\n\r";


		strMessage = strMessage + properties.getResourceBundle().getString("LoadReportLine8") + "\n\r";
		strMessage = strMessage + properties.getResourceBundle().getString("LoadReportLine13") + "\n\r";


		for(int i=0; i< properties.getlNewData().size(); i++){
			strMessage = strMessage + (String)properties.getlNewData().get(i) + "\n\r";
		}

		strMessage = strMessage + "\n\r";
		strMessage = strMessage + properties.getResourceBundle().getString("LoadReportLine14") + "\n\r";

		for(int i=0; i< properties.getlModData().size(); i++){
			strMessage = strMessage + (String)properties.getlModData().get(i) + "\n\r";
		}

		strMessage = strMessage + "\n\r";

		//Operaciones borradas
		strMessage = strMessage + properties.getResourceBundle().getString("LoadReportLine9") + "\n\r";

		for(int i=0; i< properties.getlOperDeleted().size(); i++){
			strMessage = strMessage + "\t" +
					 "\t" +
					 "\t" + "\t" +
					 properties.getResourceBundle().getString("LoadReportLineOp")
					+ (String)properties.getlOperDeleted().get(i)
					+ "\n\r";
		}

		strMessage = strMessage + "\n\r";

		strMessage = strMessage + properties.getResourceBundle().getString("LoadReportLine10") + "\n\r";

		// Position 8 is formatted only when a filter date was found; the empty placeholder is
		// otherwise left unused.
		if(properties.isBooFilter()){
			valores[0] = (String) properties.getlValues().get(8);
			strMessage = strMessage + MessageFormat.format(properties.getResourceBundle().getString("LoadReportLine11"),valores) + "\n\r";
		}

		return strMessage;
	}


	/**
	 * Builds the attachment text, new rows first and then previous and current versions of
	 * modified rows, and encodes it with the platform default charset. Any failure is converted
	 * using the bundle.
	 */
	private static byte[] dataToByte(List lNewOper, List lModOper, List lModOperPrev, ResourceBundle rq) throws CenBusinessRuleException{

		StringBuffer sbContentFile = new StringBuffer();

		try {

			processNew(lNewOper, sbContentFile, rq);

			processModif(lModOper, lModOperPrev, sbContentFile, rq);

			return sbContentFile.toString().getBytes();


		} catch(Exception e){

			throw CenEmiTreatExceptions.getBusinessRuleException(e, rq);

		}

	}

	/**
	 * Procesado de Datos Nuevos.
	 *
	 * @param lNewOper lista de los datos a procesar.
	 * @param sbContentFile StringBuffer de destino de procesamiento.
	 * @param rq recursos.
	 */
	private static void processNew(List lNewOper, StringBuffer sbContentFile, ResourceBundle rq) throws CenBusinessRuleException{

		CenemiHistGroup dataRow = null;

		// An empty list writes nothing, not even the section title or column header.
		if(!lNewOper.isEmpty()){

			sbContentFile.append(rq.getString("TextFileNewOper"));
			sbContentFile.append(INTRO);

			//Creates a heads of file
			createHeadsOfFile(sbContentFile);

			sbContentFile.append(INTRO);

			for(int i=0; i < lNewOper.size(); i++){

				dataRow= (CenemiHistGroup)lNewOper.get(i);

				//Writes the information
				writeBufferDeal(dataRow, sbContentFile);

			}

			sbContentFile.append(INTRO);


		}

	}

	/**
	 * Procesado de datos Modificados.
	 *
	 * @param lModOper lista de los datos Modificados a procesar.
	 * @param lModOperPrev lista de los datos Modificados Previos a procesar.
	 * @param sbContentFile StringBuffer de destino de procesamiento.
	 * @param rq recursos.
	 */
	private static void processModif(List lModOper, List lModOperPrev, StringBuffer sbContentFile, ResourceBundle rq) throws CenBusinessRuleException{

		CenemiHistGroup dataRow = null;

		// Previous versions come first as one block, then current versions under their own title
		// and column header. Because the lists are index-aligned, the k-th row of each block is
		// the same deal.
		if (!lModOperPrev.isEmpty()) {

			sbContentFile.append(rq.getString("TextFileModOperPrev"));
			sbContentFile.append(INTRO);

			//Creates a heads of file
			createHeadsOfFile(sbContentFile);

			sbContentFile.append(INTRO);

			for(int i=0; i < lModOperPrev.size(); i++){

				dataRow= (CenemiHistGroup)lModOperPrev.get(i);
				writeBufferDeal(dataRow, sbContentFile);

			}

		}

		if (!lModOper.isEmpty()) {

			sbContentFile.append(INTRO);
			sbContentFile.append(rq.getString("TextFileModOper"));
			sbContentFile.append(INTRO);

			//Creates a heads of file
			createHeadsOfFile(sbContentFile);

			sbContentFile.append(INTRO);

			for(int i=0; i < lModOper.size(); i++){

				dataRow= (CenemiHistGroup)lModOper.get(i);

				writeBufferDeal(dataRow, sbContentFile);

			}

		}

	}

	/**
	 * Writes one row of fixed-width columns whose widths match createHeadsOfFile: 10, 20, 20, 12,
	 * 16, 14, 12, 14, 16, 6, 8, 22, 7, 8, 14 and 26, then a newline. Shorter values are padded
	 * with spaces, and longer ones are cut.
	 */
	private static void writeBufferDeal(CenemiHistGroup dataRow, StringBuffer sbContentFile) throws CenBusinessRuleException{

		String sDate = null;

		if(Long.toString(dataRow.getIdDeal()).length() > 0){

			// Example: deal 123456 has 6 digits and is followed by 4 spaces. An id of 10 or more
			// digits is cut to its first 10.
			if(Long.toString(dataRow.getIdDeal()).length() < 10){

				sbContentFile.append(dataRow.getIdDeal());

				for(int j=0; j < (10 - Long.toString(dataRow.getIdDeal()).length()); j++)
					sbContentFile.append(SPACE);

			}else{

				String cadena=Long.toString(dataRow.getIdDeal());
				sbContentFile.append(cadena.substring(0,10));
			}

		}else if(Long.toString(dataRow.getIdDeal()).length() == 0){

			for(int j=0; j<10; j++)
				sbContentFile.append(SPACE);
		}

		if(dataRow.getDesCommercialUnit().length() > 0){

			// Company names under 18 characters are padded to 20. From 18 characters on they are
			// cut to 18 and followed by 2 spaces, keeping the column at 20; a 4-letter name gets
			// 16 spaces.
			if(dataRow.getDesCommercialUnit().length() < 18){

				sbContentFile.append(dataRow.getDesCommercialUnit());

				for(int j=0; j < (20 - dataRow.getDesCommercialUnit().length()); j++)
					sbContentFile.append(SPACE);

			}else{
				sbContentFile.append(dataRow.getDesCommercialUnit().substring(0,18));

				for(int j=0; j<2; j++)
					sbContentFile.append(SPACE);

			}

		}else if(dataRow.getDesCommercialUnit().length() == 0){

			for(int j=0; j<20; j++)
				sbContentFile.append(SPACE);
		}

		if(dataRow.getDesCounterparty().length() > 0){

			// Counterparty follows the same rule as company: padded to 20 below 18 characters,
			// otherwise cut to 18 plus 2 spaces.
			if(dataRow.getDesCounterparty().length() < 18){

				sbContentFile.append(dataRow.getDesCounterparty());

				for(int j=0; j < (20 - dataRow.getDesCounterparty().length()); j++)
					sbContentFile.append(SPACE);

			}else{
				sbContentFile.append(dataRow.getDesCounterparty().substring(0,18));

				for(int j=0; j<2; j++)
					sbContentFile.append(SPACE);

			}

		}else if(dataRow.getDesCounterparty().length() == 0){

			for(int j=0; j<20; j++)
				sbContentFile.append(SPACE);
		}

		if(dataRow.getQuanty().length() > 0){

			if(dataRow.getQuanty().length() < 12){

				sbContentFile.append(dataRow.getQuanty());

				for(int j=0; j < (12 - dataRow.getQuanty().length()); j++)
					sbContentFile.append(SPACE);

			}else
				sbContentFile.append(dataRow.getQuanty().substring(0,12));

		}else if(dataRow.getQuanty().length() == 0){

			for(int j=0; j<12; j++)
				sbContentFile.append(SPACE);
		}

		if(dataRow.getDesOperationType().length() > 0){

			if(dataRow.getDesOperationType().length() < 16){

				sbContentFile.append(dataRow.getDesOperationType());

				for(int j=0; j < (16 - dataRow.getDesOperationType().length()); j++)
					sbContentFile.append(SPACE);

			}else
				sbContentFile.append(dataRow.getDesOperationType().substring(0,16));

		}else if(dataRow.getDesOperationType().length() == 0){

			for(int j=0; j<16; j++)
			sbContentFile.append(SPACE);
		}

		//Procesamos correctamente la fecha a mostrar
		sDate = CenEmiDateHelper.convertDateToString(
	            CenEmiDateHelper.convertStringToDate(dataRow.getDeliveryDate(),
	            		CenEmiShared.getAllegroFileDateFormat()),
	            "dd/MM/yyyy");

		// The delivery date is converted from getAllegroFileDateFormat to dd/MM/yyyy, 10
		// characters, so it is normally followed by 4 spaces to fill 14. A null or empty result
		// yields 14 spaces.
		if(sDate != null && sDate.length() > 0){

			if(sDate.length() < 14){

				sbContentFile.append(sDate);

				for(int j=0; j < (14 - sDate.length()); j++)
					sbContentFile.append(SPACE);

			}else{
				sbContentFile.append(sDate.substring(0,10));

				for(int j=0; j<(14-sDate.substring(0,10).length()); j++)
					sbContentFile.append(SPACE);

			}

		}else{

			for(int j=0; j<14; j++)
				sbContentFile.append(SPACE);
		}

		sDate = CenEmiDateHelper.convertDateToString(
	            CenEmiDateHelper.convertStringToDate(dataRow.getTraceDate(),
	            		CenEmiShared.getAllegroFileDateFormat()),
	            "dd/MM/yyyy");

		if(sDate != null && sDate.length() > 0){

			// The trade date uses the same conversion in a 12-wide column, so a converted date is
			// followed by 2 spaces.
			if(sDate.length() < 12){

				sbContentFile.append(sDate);

				for(int j=0; j < (12 - sDate.length()); j++)
					sbContentFile.append(SPACE);

			}else{
				sbContentFile.append(sDate.substring(0,10));

				for(int j=0; j<(12-sDate.substring(0,10).length()); j++)
					sbContentFile.append(SPACE);

			}

		}else{

			for(int j=0; j<12; j++)
				sbContentFile.append(SPACE);
		}

		// The commodity reuses sDate. Values under 14 characters are padded to 14, and longer ones
		// are cut to 10 and followed by 4 spaces, keeping the width at 14.
		sDate = dataRow.getDesCommodity();

		if(sDate.length() > 0){

			if(sDate.length() < 14){

				sbContentFile.append(sDate);

				for(int j=0; j < (14 - sDate.length()); j++)
					sbContentFile.append(SPACE);

			}else{
				sbContentFile.append(sDate.substring(0,10));

				for(int j=0; j<4; j++)
					sbContentFile.append(SPACE);

			}

		}else if(sDate.length() == 0){

			for(int j=0; j<14; j++)
				sbContentFile.append(SPACE);
		}

		if(dataRow.getAmount().length() > 0){

			if(dataRow.getAmount().length() < 16){

				sbContentFile.append(dataRow.getAmount());

				for(int j=0; j < (16 - dataRow.getAmount().length()); j++)
					sbContentFile.append(SPACE);

			}else
				sbContentFile.append(dataRow.getAmount().substring(0,16));

		}else if(dataRow.getAmount().length() == 0){

			for(int j=0; j<16; j++)
				sbContentFile.append(SPACE);
		}

		if(dataRow.getFess().length() > 0){

			if(dataRow.getFess().length() < 6){

				sbContentFile.append(dataRow.getFess());

				for(int j=0; j < (6 - dataRow.getFess().length()); j++)
					sbContentFile.append(SPACE);

			}else
				sbContentFile.append(dataRow.getFess().substring(0,6));

		}else if(dataRow.getFess().length() == 0){

			for(int j=0; j<6; j++)
				sbContentFile.append(SPACE);
		}

		if(dataRow.getPrice().length() > 0){

			if(dataRow.getPrice().length() < 8){

				sbContentFile.append(dataRow.getPrice());

				for(int j=0; j < (8 - dataRow.getPrice().length()); j++)
					sbContentFile.append(SPACE);

			}else
				sbContentFile.append(dataRow.getPrice().substring(0,8));

		}else if(dataRow.getPrice().length() == 0){

			for(int j=0; j<8; j++)
				sbContentFile.append(SPACE);
		}

		sDate = CenEmiDateHelper.convertDateToString(
	            CenEmiDateHelper.convertStringToDate(dataRow.getExpirationDate(),
	            		CenEmiShared.getAllegroFileDateFormat()),
	            "dd/MM/yyyy");

		if(sDate != null && sDate.length() > 0){

			// The expiration date fills a 22-wide column, so a converted 10-character date is
			// followed by 12 spaces.
			if(sDate.length() < 22){

				sbContentFile.append(sDate);

				for(int j=0; j < (22 - sDate.length()); j++)
					sbContentFile.append(SPACE);

			}else{
				sbContentFile.append(sDate.substring(0,10));

				for(int j=0; j<(22-sDate.substring(0,10).length()); j++)
					sbContentFile.append(SPACE);

			}


		}else{

			for(int j=0; j<22; j++)
				sbContentFile.append(SPACE);

		}

		if(dataRow.getPremium().length() > 0){

			if(dataRow.getPremium().length() < 7){

				sbContentFile.append(dataRow.getPremium());

				for(int j=0; j < (7 - dataRow.getPremium().length()); j++)
					sbContentFile.append(SPACE);

			}else
				sbContentFile.append(dataRow.getPremium().substring(0,7));

		}else
			if(dataRow.getPremium().length() == 0){
			for(int j=0; j<7; j++)
				sbContentFile.append(SPACE);
		}

		if(dataRow.getStrike().length() > 0){

			if(dataRow.getStrike().length() < 8){

				sbContentFile.append(dataRow.getStrike());

				for(int j=0; j < (8 - dataRow.getStrike().length()); j++)
					sbContentFile.append(SPACE);

			}else
				sbContentFile.append(dataRow.getStrike().substring(0,8));

		}else if(dataRow.getStrike().length() == 0){

			for(int j=0; j<8; j++)
				sbContentFile.append(SPACE);
		}

		if(dataRow.getTypeOption().length() > 0){

			if(dataRow.getTypeOption().length() < 14){

				sbContentFile.append(dataRow.getTypeOption());

				for(int j=0; j < (14 - dataRow.getTypeOption().length()); j++)
					sbContentFile.append(SPACE);

			}else
				sbContentFile.append(dataRow.getTypeOption().substring(0,14));

		}else if(dataRow.getTypeOption().length() > 0){

			for(int j=0; j<14; j++)
				sbContentFile.append(SPACE);
		}

		if(dataRow.getRegion().length() > 0){

			if(dataRow.getRegion().length() < 26){

				sbContentFile.append(dataRow.getRegion());

				for(int j=0; j < (26 - dataRow.getRegion().length()); j++)
					sbContentFile.append(SPACE);

			}else
				sbContentFile.append(dataRow.getRegion().substring(0,26));

		}else if(dataRow.getRegion().length() == 0){

			for(int j=0; j<26; j++)
				sbContentFile.append(SPACE);
		}

		sbContentFile.append(INTRO);

	}

	/**
	 * Creación del header del archivo.
	 *
	 * @param sbContentFile StringBuffer al que añadir la información.
	 */
	private static void createHeadsOfFile(StringBuffer sbContentFile){

		// Each label is padded to its column width. A label that already fills the width gets no
		// padding, as the 26-character region label does.
		sbContentFile.append(ID_DEAL);
		//Relleno con espacios
		for(int i=0; i<(10-ID_DEAL.length()) ; i++)
			sbContentFile.append(SPACE);

		sbContentFile.append(COMPANY);
		//Relleno con espacios
		for(int i=0; i<(20-COMPANY.length()) ; i++)
			sbContentFile.append(SPACE);

		sbContentFile.append(COUNTERPARTY);
		//Relleno con espacios
		for(int i=0; i<(20-COUNTERPARTY.length()) ; i++)
			sbContentFile.append(SPACE);

		sbContentFile.append(CANTIDAD);
		//Relleno con espacios
		for(int i=0; i<(12-CANTIDAD.length()) ; i++)
			sbContentFile.append(SPACE);

		sbContentFile.append(OPERATION_TYPE);
		//Relleno con espacios
		for(int i=0; i<(16-OPERATION_TYPE.length()) ; i++)
			sbContentFile.append(SPACE);

		sbContentFile.append(DELIVERY_DATE);
		//Relleno con espacios
		for(int i=0; i<(14-DELIVERY_DATE.length()) ; i++)
			sbContentFile.append(SPACE);

		sbContentFile.append(TRADE_DATE);
		//Relleno con espacios
		for(int i=0; i<(12-TRADE_DATE.length()) ; i++)
			sbContentFile.append(SPACE);

		sbContentFile.append(CONTRACT);
		//Relleno con espacios
		for(int i=0; i<(14-CONTRACT.length()) ; i++)
			sbContentFile.append(SPACE);

		sbContentFile.append(GROSS_QUANTITY);
		//Relleno con espacios
		for(int i=0; i<(16-GROSS_QUANTITY.length()) ; i++)
			sbContentFile.append(SPACE);

		sbContentFile.append(FEE);
		//Relleno con espacios
		for(int i=0; i<(6-FEE.length()) ; i++)
			sbContentFile.append(SPACE);

		sbContentFile.append(PRICE);
		//Relleno con espacios
		for(int i=0; i<(8-PRICE.length()) ; i++)
			sbContentFile.append(SPACE);

		sbContentFile.append(EXPIRATION_DATE);
		//Relleno con espacios
		for(int i=0; i<(22-EXPIRATION_DATE.length()) ; i++)
			sbContentFile.append(SPACE);

		sbContentFile.append(PREMIUM);
		//Relleno con espacios
		for(int i=0; i<(7-PREMIUM.length()) ; i++)
			sbContentFile.append(SPACE);

		sbContentFile.append(STRIKE);
		//Relleno con espacios
		for(int i=0; i<(8-STRIKE.length()) ; i++)
			sbContentFile.append(SPACE);

		sbContentFile.append(TYPE_OPTION);
		//Relleno con espacios
		for(int i=0; i<(14-TYPE_OPTION.length()) ; i++)
			sbContentFile.append(SPACE);

		sbContentFile.append(REGION);
		//Relleno con espacios
		for(int i=0; i<(26-REGION.length()) ; i++)
			sbContentFile.append(SPACE);

	}


	/** Este méotodo envía el mensaje por correo.
	  *
	  * @param strMessage
	  * @throws CenBusinessRuleException
	*/
	private static void sendMail(CenRqHeaderData rq,String strMessage, List lNewOper, List lModOper, List lModOperPrev) throws CenBusinessRuleException{

		ArrayList mails = null;
		Iterator imails = null;
		String[] bufTo = null;
		CenMailHelper objMail = null;
		byte[] contentFile = null;
		String sFileName = null;
		InputStream is = null;

		try{

			Log.getInstance().trace("Begin sendMail");

		    objMail = new CenMailHelper(rq.getErrBundle());

			// Obtenemos el grupo de destinatarios al que se ha de enviar el correo.
			mails = (obtainMembersGroupMail(CenEmiShared.getMailGroupAllegro(),rq));
			// Recipients come from the configured mail group. The array is sized from the list, so
			// every slot holds an address.
			imails = mails.iterator();

			bufTo = new String[mails.size()];

			int i = 0;
			while (imails.hasNext()) {

				String mail = (String)imails.next();
				bufTo[i] = mail;
				i++;
				Log.getInstance().trace("Correo a: " + mail);
			}

		    // With no new and no modified operations, a plain mail carries the report text.
		    // Otherwise the listing is attached as a text file named with the fixed title, a
		    // space, today's date as ddMMyyyy and EXTENSION.
		    if(lNewOper.isEmpty() && lModOper.isEmpty()){

				//Mandamos el mail aunque no existan datos
				objMail.setFrom(CenEmiShared.getMailFromAllegro());
				objMail.setBufTo(bufTo);
				objMail.setSubject(CenEmiShared.getMailSubjectAllegro());
				objMail.setText(strMessage);
				objMail.sendMail();
		    }else{
		        sFileName = FILE_NAME+" "+CenEmiDateHelper.convertDateToString(new java.sql.Date((new java.util.Date()).getTime()),"ddMMyyyy")+EXTENSION;

		        Map hNomBytesDocum = new HashMap();

		        // Ajustar al formato de los datos almacenados
		        contentFile	= dataToByte(lNewOper, lModOper, lModOperPrev, rq.getErrBundle());

		        is = new ByteArrayInputStream(contentFile);

		        // The attachment map pairs the file name with a stream over the encoded bytes.
		        hNomBytesDocum.put(sFileName, is);

		        objMail.setHNomBytesFich(hNomBytesDocum);
		        objMail.setFrom(CenEmiShared.getMailFromAllegro());
		        objMail.setBufTo(bufTo);
		        objMail.setSubject(CenEmiShared.getMailSubjectAllegro());
		        objMail.setText(strMessage);
		        objMail.sendMailAttachment();
		    }

		}catch( BusinessRuleException e){
			// Only BusinessRuleException is converted here; CenBusinessRuleException from the
			// helpers above passes through as declared.
			throw CenEmiTreatExceptions.getBusinessRuleException(e);
		}

	}

	/*
	 * Obtiene los destinatarios del correo de un grupo específico
	 * @param strGroupMail grupo de destinatarios al que se ha de enviar el correo.
	 * @return Destinatarios del correo.
	 */
	private static ArrayList obtainMembersGroupMail(String strGroupMail, CenRqHeaderData rq) throws CenBusinessRuleException{

		String strLanguageCode = null;
		String strCountryCode = null;
		long longLoginName = 0;
		long longProfile = 0;
		ArrayList mails = new ArrayList();

		// Runs the named query-system method with the group name as its single parameter. The
		// first column of each record in the first result list becomes an address, and a null
		// result gives an empty list.
		String strMethodName = "CENEMI_GET_MAILS_BY_GROUP_METHOD";

		//Parametros para la llamada a CallQuerySystem
		strLanguageCode = rq.getLanguage().getLanguageCode();
		strCountryCode = rq.getCountry().getCountryCode();
		longLoginName = rq.getUser().getId();
		longProfile = rq.getProfile().getId();

		// parametros de la consulta
        Object [][] obQueryValue = new Object[1][1];
        obQueryValue[0][0] = strGroupMail;

		List vecQS = CenEmiVerifications.callQuerySystem(obQueryValue, strMethodName, rq.getUser().getName(), strLanguageCode, strCountryCode, longLoginName, longProfile,rq.getErrBundle(),rq.getConn());

		if( vecQS != null ){
			List queryNumber = (List)vecQS.get(0);
			Iterator _iterator = queryNumber.iterator();
			Object [] record = null;

			while ( _iterator.hasNext() ){

				record = (Object[])(_iterator.next());
				mails.add(record[0]+"");
			}
		}

		return mails;
	}

	/*
	 * Obtiene los ficheros que se han cargado en el sistema.
	 * @throws CenBusinessRuleException
	 */
	private static ArrayList obtainFileListToSend(CenRqHeaderData rq) throws CenBusinessRuleException{

		String strLanguageCode = null;
		String strCountryCode = null;
		long longLoginName = 0;
		long longProfile = 0;
		ArrayList lFiles = new ArrayList();

		// Uses the same query-system call shape with no parameters. The first column of each
		// record is a file name, converted with +"" so a null value becomes the text null.
		String strMethodName = "CENEMI_BUILD_LOAD_REPORT_FILE_LIST_METHOD";

		//Parametros para la llamada a CallQuerySystem
		strLanguageCode = rq.getLanguage().getLanguageCode();
		strCountryCode = rq.getCountry().getCountryCode();
		longLoginName = rq.getUser().getId();
		longProfile = rq.getProfile().getId();

		// parametros de la consulta
        Object [][] obQueryValue = new Object[1][0];

		List vecQS = CenEmiVerifications.callQuerySystem(obQueryValue, strMethodName, rq.getUser().getName(), strLanguageCode, strCountryCode, longLoginName, longProfile, rq.getErrBundle(),rq.getConn());

		if( vecQS != null ){
			List queryNumber = (List)vecQS.get(0);
			Iterator _iterator = queryNumber.iterator();
			Object [] record = null;

			while ( _iterator.hasNext() ){

				record = (Object[])(_iterator.next());
				lFiles.add(record[0]+"");
			}
		}

		return lFiles;
	}

	public CenEmiTraidingDealHelper getObjHelper() {

	    // Creates the helper on first use, and later calls reuse it until setObjHelper replaces
	    // it.
	    if(objHelper == null){
	        objHelper = new CenEmiTraidingDealHelper();
	    }

        return objHelper;
    }

    public void setObjHelper(CenEmiTraidingDealHelper objHelper) {
        this.objHelper = objHelper;
    }

    protected final static String STRING = "";

		//Identificador programa
		private static final String UPDATE_PROGRAM = "com.cydenex.ocen.emi.manage.domain.CenEmiAcquisitionHelper";
		/**
		 * The fixed part of the attachment name; sendMail appends a space, the date as ddMMyyyy
		 * and EXTENSION.
		 */
		private static final String FILE_NAME      = "Listado Operaciones cargadas nuevas modificadas";
		private static final String EXTENSION      = ".txt";

		//Datos para la creación del fichero
		private static final String ID_DEAL             = "Id_Deal";
		/**
		 * Column labels for the attachment header. createHeadsOfFile pads each to the same width
		 * that writeBufferDeal uses for the matching value.
		 */
		private static final String COMPANY             = "Compañia";
		private static final String COUNTERPARTY        = "Contraparte";
		private static final String CANTIDAD            = "Cantidad";
		private static final String OPERATION_TYPE      = "Compra/Venta";
		private static final String DELIVERY_DATE       = "Delivery_Date";
		private static final String TRADE_DATE          = "Trade_Date";
		private static final String CONTRACT            = "Contract";
		private static final String GROSS_QUANTITY      = "Gross_Quantity";
		private static final String FEE                 = "Fee";

        private static final String EXPIRATION_DATE     = "Fecha_de_vencimiento";

		private static final String PREMIUM             = "Prima";
		private static final String PRICE               = "Price";
		private static final String STRIKE              = "Strike";
		private static final String TYPE_OPTION         = "Type_option";
		private static final String REGION              = "Europea/Asiática/Americana";

		/**
		 * The row terminator inside the attachment, unlike the \n\r used in the mail text.
		 */
		private static final String INTRO               = "\n";
		private static final String SPACE = " ";

	/**
	 * The key read under the daemon configuration node to obtain the pool profile. PROFILEDB is
	 * read once, when the class loads.
	 */
	private static final String PROFILE			=  "dbProfile";

	//Identificador de la configuración
	private static final String ACQUISITON_DAEMON = "ocen.emi.CenEmiAcquisitionDaemon";

	//Atributos
	private static final String PROFILEDB 		= Properties_helper.getPropertyFromNode(ACQUISITON_DAEMON,PROFILE);

	private static final String  SQL_FILE_NAME = "file_name = '";

}
