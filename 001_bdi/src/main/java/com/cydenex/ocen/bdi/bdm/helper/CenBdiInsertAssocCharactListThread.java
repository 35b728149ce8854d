/*
 * Imports a list of characteristic values for measurements as one unattended job, then reports the
 * outcome by mail. run opens a pooled connection with auto-commit off and passes it to
 * insertAssocCacharactList. That method checks each row against the measurement, characteristic,
 * module and code tables, and validateCharact parses the value, start date and comment into a
 * history helper. For each valid row it reuses or creates the association and inserts or updates
 * its history entry. After the loop, actDataFecFin chains the end dates of every association that
 * gained a new entry, and run commits or rolls back the whole batch before sendMail builds the
 * report.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmAssocCharactImportRequest;
import com.cydenex.ocen.bdi.persistence.CenbdeCaractEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdeCaractEntidadAsoc;
import com.cydenex.ocen.bdi.persistence.CenbdeCaractEntidadAsocHis;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtModulo;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Runs as an IWork task; the request must implement ICenBdmAssocCharactImportRequest and the
 * bundle must be a CenBdiResourceBundle, because both are cast without a check.
 */
public class CenBdiInsertAssocCharactListThread implements IWork{
    
    /**
     * Also read directly by validateCharact, sendMail and the per-row helpers, so it must be the
     * same bundle that run passes down.
     */
    private transient ResourceBundle errorBundle = null;
    private transient Request request   =   null;
    
    /**
     * Latching flag: setInterrupted can turn it on but never back off.
     */
    private boolean interrupted = false;
    
    
    /**
     * Bundle keys; each is looked up in the CenBdiResourceBundle to build log and mail text.
     */
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
    private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
    private static final String CEN_BUNDLE_TITLE = "InsAssocCharactTitle";
    private static final String CEN_BUNDLE_SUBJECT = "InsAssocCharactSubject";
    private static final String CEN_BUNDLE_ROW = "InsAssocCharactMailRow";
    private static final String CEN_BUNDLE_CIMPORT = "InsAssocCharactErrCimport";
    private static final String CEN_BUNDLE_NOMECTE_CTE = "InsAssocCharactErrNomeCteConst";
    private static final String CEN_BUNDLE_NOMECTEMOD_TEXT = "InsAssocCharactErrNomeCteModText";
    private static final String CEN_BUNDLE_NOMECTE_MOD = "InsAssocCharactErrNomeCteMod";
    private static final String CEN_BUNDLE_DATE_FORMAT = "InsAssocCharactErrDateFormat";
    private static final String CEN_BUNDLE_FORMAT_VALOR_NUM = "InsAssocCharactErrFormatValorNum";
    private static final String CEN_BUNDLE_FORMAT_VALOR_ENUM = "InsAssocCharactErrFormatValorEnum";
    private static final String CEN_BUNDLE_NOMECTE_NOPRESENT_MOD_TEXT = "InsAssocCharactErrNomeCteNoModText";
    private static final String CEN_BUNDLE_MAILOK = "InsAssocCharactMailOk";
    private static final String CEN_BUNDLE_NUMROWS = "InsAssocCharactNumRows";
    private static final String CEN_BUNDLE_FIELD_EMPTY = "InsAssocCharactErrFieldEmpty";
    private static final String CEN_BUNDLE_MAILNOK = "InsAssocCharactMailNok";
    private static final String CEN_BUNDLE_FIELD = "ErrorPlantillaMailCampo";
    private static final String CEN_BUNDLE_FIELD_CIMP = "InsAssocCharactFieldCImp";
    private static final String CEN_BUNDLE_FIELD_NCTE = "InsAssocCharactFieldNCte";
    private static final String CEN_BUNDLE_FIELD_FECINI = "InsAssocCharactFieldFecIni";
    private static final String CEN_BUNDLE_FIELD_OBSER = "InsAssocCharactFieldObser";
    private static final String CEN_BUNDLE_FIELD_VALOR = "InsAssocCharactFieldValor";
    private static final String CEN_BUNDLE_TEXT_MAIL_ERROR="InsAssocCharactTextMailError";
    private static final String CEN_BUNDLE_FIELD_SIZE_NUM_ERROR = "InsAssocCharactFieldSizeNumValor";
    
    /**
     * Prefix of every entry in the error log, so each problem starts on a new line as a "* "
     * bullet.
     */
    private static final String INIT_LINELOG = "\n* ";
    
    /**
     * Class name used to load a bundle for the request's language and country, which is handed to
     * the mail helper.
     */
    private static final String szBundleClassNameBdi = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    /**
     * Used both to parse the start date of each input row and to format it back into the TO_DATE
     * lookup; it matches the 'DD/MM/YYYY HH24:MI:SS' mask there, so history entries are compared
     * to the second.
     */
    private static final String _DATE_FORMAT_CHARACT = "dd/MM/yyyy HH:mm:ss";
    
    
    /**
     * Only stores its arguments; all database work happens later, in run.
     */
    public CenBdiInsertAssocCharactListThread(ResourceBundle errorBundle, Request request) throws CenBusinessRuleException{
        this.errorBundle = errorBundle;
        this.request = request;
    }
    
    /**
     * Uses one connection and one transaction for the whole list: it commits only when the import
     * reports no error and no exception escaped, and rolls back otherwise. The mail is attempted
     * whichever way the import ended.
     */
    public void run(){
        Pool dbPool = null;
        String db = null;
        boolean bError = false;
        Exception eException = null;
        Log logInstance = Log.getInstance();
        Date startDate = new Date();
        StringBuffer logErrores = new StringBuffer();
        Connection conn = null;
        CenRqHeaderData stHeader = null;
        
        try{
            // A failure to resolve the profile, get a connection or switch off auto-commit ends up
            // in the outer catch, which logs it and returns without sending any mail.
            db = CenFilePropertiesHelper.getProfileNameSAP(errorBundle);
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection(db, this.getClass().getName());
            try {
                // With auto-commit off, every row's insert and update stays pending until the
                // single commit or rollback below.
                conn.setAutoCommit(false);
            }
            catch (SQLException e) {
                throw Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_OPERATING_DB,((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
            }
            logInstance.trace("INICIO INSERCION ASSOCIATE DESATENDIDA.");
            try {
                // Any exception from the import is caught here rather than passed up, so it is
                // kept for the mail and still leads to the rollback.
                bError = insertAssocCacharactList(conn,errorBundle,request,logErrores);
                if (!bError) {
                    conn.commit();
                }
            }
            catch(Exception e) {
                bError = true;
                eException = e;
                Log.getInstance().trace(Exception_helper.getStackTrace(e));
            }
            // Covers both a false return flag from the import and a caught exception; a rollback
            // failure is only logged.
            if (bError) {
                try {
                    conn.rollback();
                }
                catch (SQLException e) {
                    Log.getInstance().error(Exception_helper.getStackTrace(e));
                }
            }
            try {
                // The header is built again on the same connection, which is still open after the
                // commit or rollback, because the mail needs the user data it provides.
                stHeader = new CenRqHeaderData(request, conn);
                stHeader.setErrBundle(errorBundle);
                sendMail(stHeader, bError, eException, startDate, logErrores);
            }
            catch(Exception e) {
                Log.getInstance().trace("Error sending mail in Associate Constant with Measurements");
                Log.getInstance().error(Exception_helper.getStackTrace(e));
            }
            logInstance.trace("FIN INSERCION DESATENDIDA.");
        }catch(CenBusinessRuleException e){
            logInstance.error(Exception_helper.getStackTrace(e));
            return;
        }finally{
            // conn stays null when the failure happened before the pool handed out a connection,
            // and then there is nothing to free.
            if (conn != null){
                dbPool.freeConnection(db, this.getClass().getName(), conn);
            }
        }
    }
    public void release(){
    }

    public boolean isDaemon(){
        return false;
    }

    /**
     * Once set to true the flag stays true; a later call with false is ignored.
     */
    public void setInterrupted(boolean bInterrupted){
        if (!this.interrupted){
            this.interrupted=bInterrupted;
        }
    }
    public boolean isInterrupted(){
        return this.interrupted;
    }    
    
    /**
     * Validates and stores every row of the request on the caller's connection, appending each
     * problem to logErrores, and returns true only when an association fails the optimistic-lock
     * check. Database and business exceptions are rethrown as CenBusinessRuleException, which ends
     * the whole import.
     */
    public boolean insertAssocCacharactList(Connection conn, ResourceBundle pErrorBundle, Request request,StringBuffer logErrores) throws InvalidResult, InvalidRequest, CenBusinessRuleException {
        CenBdiResourceBundle lErrorBundle = (CenBdiResourceBundle)pErrorBundle;
        CenRqHeaderData stHeader = null;
    	stHeader = new CenRqHeaderData(request, conn);
        stHeader.setErrBundle(lErrorBundle);
        // Time stamp written on associations that are switched back to associated during this run.
        java.sql.Date fecHorAct=new java.sql.Date(System.currentTimeMillis());
        
        ICenBdmAssocCharactImportRequest rq = (ICenBdmAssocCharactImportRequest) request;
        ICenBdmAssocCharactImportRequest.ListCharactAssoc rqCharactList = rq.getListCharactAssoc();
        ICenBdmAssocCharactImportRequest.ListCharactAssoc.Charact rqCharact =  null;
        // Row number shown in the log; list element 0 is reported as row 2, element 1 as row 3,
        // and so on.
        long row = 2;
        long codMeasure = 0;
        long codIdCaract = 0;
        CenbdmMedidas pMed  = null;
        CenbdeCaractEntidad pIdCaract = null;
        CenbdtModulo pCodModulo = null;
        long lAssocCaractValidCounter = 0;
        boolean bError = false;
        String codTipoDato =  "";
        String codTipoEnumerado = "";
        boolean bretorno = false;
        // Created locally for this call, so no formatter instance is shared with another thread.
        SimpleDateFormat sdfCharact = new SimpleDateFormat(_DATE_FORMAT_CHARACT);
        CenbdeCaractEntidadAsoc pCenbdeCaractEntidadAsoc = null;
    	CenbdeCaractEntidadAsocHis pCenbdeCaractEntidadAsocHis = null;
        CenBdmEntityCharactAssocHelper hEntityCharactAssoc = null;
    	CenBdmEntityCharactAssocHisHelper hEntityCharactAssocHis = null;
        // Ids of the associations that got a newly inserted history entry; each appears only once,
        // and their end dates are chained after the loop.
        Vector vIdAsoc = new Vector();
        
        for (int indice = 0; indice < rqCharactList.getCharactCount();indice++) {
        	codTipoDato = "";
        	codTipoEnumerado = "";
            rqCharact =  rqCharactList.getCharact(indice);
            // New helpers for each row, so values set while processing one row never carry over to
            // the next.
            hEntityCharactAssoc = new CenBdmEntityCharactAssocHelper(stHeader,errorBundle);
			hEntityCharactAssocHis = new CenBdmEntityCharactAssocHisHelper(stHeader,errorBundle);
            // Null fields become empty strings, so the checks below only need to test for
            // emptiness.
            String codImport = rqCharact.getIdEntidad();
            if (codImport == null){
                codImport = "";
            }
            String nameCaract = rqCharact.getNomCharact();
            if (nameCaract == null){
                nameCaract = "";
            }
            String moduloCaract = rqCharact.getModulo();
            if (moduloCaract == null){
                moduloCaract = "";
            }
            boolean validRow = true;
            try{
                // Each check appends its own message and clears validRow instead of stopping, so
                // one row can report several problems at once.
                if (codImport.equals("")){
                    logErrores.append(INIT_LINELOG);
                    logErrores.append(lErrorBundle.getString(CEN_BUNDLE_ROW));
                    logErrores.append(" " + row + " - ");
                    logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FIELD));
                    logErrores.append(" ");
                    logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FIELD_CIMP));
                    logErrores.append(" ");
                    logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FIELD_EMPTY));
                    validRow = false;
                }else{
                    String str_where = "COD_IMPORT_MEDIDA ='" + SQLLanguageHelper.escapeQuote(codImport) + "'";
                    Vector listaMed = CenbdmMedidas.search(conn,str_where,null);
                    if (listaMed.isEmpty()){
                        logErrores.append(INIT_LINELOG);
                        logErrores.append(lErrorBundle.getString(CEN_BUNDLE_ROW));
                        logErrores.append(" "+row+" - ");
                        logErrores.append(lErrorBundle.getString(CEN_BUNDLE_CIMPORT));
                        logErrores.append(" = ");
                        logErrores.append(codImport + ".");
                        validRow = false;
                    }else{
                        // When several measurements share the import code, the first one returned
                        // is used.
                        pMed = (CenbdmMedidas)listaMed.get(0);
                        codMeasure = pMed.getCodMedida();
						hEntityCharactAssoc.setIdEntidad(new Long(codMeasure));
                    }
                }
                

                if (nameCaract.equals("")){
                    logErrores.append(INIT_LINELOG);
                    logErrores.append(lErrorBundle.getString(CEN_BUNDLE_ROW));
                    logErrores.append(" "+row+" - ");
                    logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FIELD));
                    logErrores.append(" ");
                    logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FIELD_NCTE));
                    logErrores.append(" ");
                    logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FIELD_EMPTY)+".");
                    validRow = false;
                }
                
                if (moduloCaract.equals("")){
                    logErrores.append(INIT_LINELOG);
                    logErrores.append(lErrorBundle.getString(CEN_BUNDLE_ROW));
                    logErrores.append(" "+row+" - ");
                    logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FIELD));
                    logErrores.append(" ");
                    logErrores.append(lErrorBundle.getString(CEN_BUNDLE_NOMECTE_MOD));
                    logErrores.append(" ");
                    logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FIELD_EMPTY)+".");
                    validRow = false;
                }
                // The characteristic and the module are looked up only when both names are
                // present. codTipoDato and codTipoEnumerado are set only when the characteristic
                // exists, and stay empty otherwise.
                if (!nameCaract.equals("") && !moduloCaract.equals("")){
					String str_whereCharact = "NOM_CARACTERISTICA ='" + SQLLanguageHelper.escapeQuote(nameCaract) + "'";
                    String str_whereMod = "DES_MODULO='" + SQLLanguageHelper.escapeQuote(moduloCaract) + "'";     
					Vector listaIdCaract = CenbdeCaractEntidad.search(conn,str_whereCharact,null);
					Vector listaCodMod = CenbdtModulo.search(conn,str_whereMod,null);
					if (listaIdCaract.isEmpty()){
						logErrores.append(INIT_LINELOG);
						logErrores.append(lErrorBundle.getString(CEN_BUNDLE_ROW));
						logErrores.append(" "+row+" - ");
						logErrores.append(lErrorBundle.getString(CEN_BUNDLE_NOMECTE_CTE));
						logErrores.append(" ");
						logErrores.append(nameCaract);
						logErrores.append(" ");
						logErrores.append(lErrorBundle.getString(CEN_BUNDLE_NOMECTEMOD_TEXT)+".");
						validRow = false;
					}else{
						pIdCaract = (CenbdeCaractEntidad)listaIdCaract.get(0);
						codIdCaract = pIdCaract.getIdCaracteristica();
						codTipoDato = pIdCaract.getCodTipoDato();
						codTipoEnumerado = pIdCaract.getCodTipoEnumerado();
					}
					if (listaCodMod.isEmpty()){
						logErrores.append(INIT_LINELOG);
						logErrores.append(lErrorBundle.getString(CEN_BUNDLE_ROW));
						logErrores.append(" "+row+" - ");
						logErrores.append(lErrorBundle.getString(CEN_BUNDLE_NOMECTE_MOD));
						logErrores.append(" ");
						logErrores.append(moduloCaract);
						logErrores.append(" ");
						logErrores.append(lErrorBundle.getString(CEN_BUNDLE_NOMECTEMOD_TEXT)+".");
						validRow = false;
					}
					// A characteristic name can exist without belonging to the given module, so it
					// is searched again with the module's code. Only this second match allows the
					// characteristic id to be set on the helper.
					if (!listaIdCaract.isEmpty() && !listaCodMod.isEmpty()){
						
						pCodModulo = (CenbdtModulo)listaCodMod.get(0);
						String codModulo = pCodModulo.getCodModulo();
						String str_whereCharactMod = "NOM_CARACTERISTICA ='" + SQLLanguageHelper.escapeQuote(nameCaract) + "'"+
													 "AND MODULO ='" + codModulo + "'";
						Vector listaIdCaractCodMod = CenbdeCaractEntidad.search(conn,str_whereCharactMod,null);
						if (listaIdCaractCodMod.isEmpty()){
							logErrores.append(INIT_LINELOG);
							logErrores.append(lErrorBundle.getString(CEN_BUNDLE_ROW));
							logErrores.append(" "+row+" - ");
							logErrores.append(lErrorBundle.getString(CEN_BUNDLE_NOMECTE_CTE));
							logErrores.append(" ");
							logErrores.append(nameCaract);
							logErrores.append(" ");
							logErrores.append(lErrorBundle.getString(CEN_BUNDLE_NOMECTE_NOPRESENT_MOD_TEXT));
							logErrores.append(" ");
							logErrores.append(pCodModulo.getDesModulo());
							validRow = false;
						}else{
							hEntityCharactAssoc.setIdCaracteristica(new Long(codIdCaract));
						}
					}
                }

				// Called even for rows that are already invalid, so value, date and comment errors
				// are logged too; it also fills the history helper with the parsed value, start
				// date and comment.
				bretorno = validateCharact(rqCharact,row,hEntityCharactAssocHis,codTipoDato,codTipoEnumerado,conn,logErrores);
				
                // codMeasure and codIdCaract are declared outside the loop, but when validRow is
                // still true both were set by this row's lookups.
                if (validRow && bretorno){
					lAssocCaractValidCounter += 1;

					// Looks for an existing association between this characteristic and this
					// measurement; null means a new one has to be created.
					pCenbdeCaractEntidadAsoc = CenBdmEntityCharactAssocHelper.checkCharacteristicAssociate(conn,new Long(codIdCaract),new Long(codMeasure));
					if (pCenbdeCaractEntidadAsoc != null) {
						// Branches on the per-row helper's own flag. In either branch the helper
						// ends up with the stored id and optimistic-lock value, which the check
						// below needs.
						if (hEntityCharactAssoc.getIndAsoc()==true){
							hEntityCharactAssoc.setIdAsoc(new Long(pCenbdeCaractEntidadAsoc.getIdAsoc()));
							hEntityCharactAssoc.setOpLock(new Long(pCenbdeCaractEntidadAsoc.getOptimistLock()));
						}else if (hEntityCharactAssoc.getIndAsoc()==false){
							pCenbdeCaractEntidadAsoc.setIndAsoc(true);
							pCenbdeCaractEntidadAsoc.setFecHorActExtended(fecHorAct);
							pCenbdeCaractEntidadAsoc.setCodUsuarioAct(Long.toString(stHeader.getUser().getId()));
							pCenbdeCaractEntidadAsoc.setProgramaAct(this.getClass().getName());
							pCenbdeCaractEntidadAsoc.update(stHeader.getConn());
							hEntityCharactAssoc.setIdAsoc(new Long(pCenbdeCaractEntidadAsoc.getIdAsoc()));
							hEntityCharactAssoc.setOpLock(new Long(pCenbdeCaractEntidadAsoc.getOptimistLock()));
						}
					}else{
						// A new association takes its entity type from the input row and is
						// created already marked as associated.
						hEntityCharactAssoc.setTipoEntidad(rqCharact.getTipoEntidad());
						hEntityCharactAssoc.setIndAsoc(true);
						pCenbdeCaractEntidadAsoc = hEntityCharactAssoc.associateEntityCharact();
						hEntityCharactAssoc.setIdAsoc(new Long(pCenbdeCaractEntidadAsoc.getIdAsoc()));
						hEntityCharactAssoc.setOpLock(new Long(pCenbdeCaractEntidadAsoc.getOptimistLock()));
					}	
					long idAsocCharact = hEntityCharactAssoc.getIdAsoc();

					// The start date was set by validateCharact, which a valid row always passes,
					// so it is never formatted while unset.
					String sDateFechIniCharact = sdfCharact.format(hEntityCharactAssocHis.getFecHorInicio());
					// Checks that the association still exists with the lock value just read.
					if (!CenBdmEntityCharactAssocHelper.checkAssociation(conn, hEntityCharactAssoc.getIdAsoc(), hEntityCharactAssoc.getOpLock())){
						bError = true;
						// Setting the index to the list size stops the loop after this row; the
						// true flag then makes run roll back the whole batch.
						indice = rqCharactList.getCharactCount();
						Log.getInstance().trace(String_helper.format(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REG_NOT_FOUND),"(id_asoc=" +hEntityCharactAssoc.getIdAsoc().toString()+", optimist_lock="+hEntityCharactAssoc.getOpLock().toString()+")"));
					}else{
						// A history entry with the same association and the same start date, to
						// the second, is treated as the same entry and updated rather than
						// duplicated.
						String str_where = "ID_ASOC ='" + idAsocCharact + "'" + " AND FEC_HOR_INICIO = "+
									   "TO_DATE('" + sDateFechIniCharact +"'" + " , 'DD/MM/YYYY HH24:MI:SS')";
						Vector listValAssocCharact = CenbdeCaractEntidadAsocHis.search(conn,str_where,null);
						// The update keeps the stored entry's id, end date and lock value, and
						// takes the new value and comment from the helper.
						if (!listValAssocCharact.isEmpty()){
							CenbdeCaractEntidadAsocHis pCaractValue = (CenbdeCaractEntidadAsocHis) listValAssocCharact.get(0);
							hEntityCharactAssocHis.setIdAsocHist(new Long(pCaractValue.getIdAsocHist()));
							hEntityCharactAssocHis.setIdAsoc(new Long(pCaractValue.getIdAsoc()));
							hEntityCharactAssocHis.setFecHorFin(pCaractValue.getFecHorFin());
							hEntityCharactAssocHis.setOpLock(new Long(pCaractValue.getOptimistLock()));
							pCenbdeCaractEntidadAsocHis = hEntityCharactAssocHis.updateValueEntityCharact();
						}else{
							hEntityCharactAssocHis.setIdAsoc(hEntityCharactAssoc.getIdAsoc());
							pCenbdeCaractEntidadAsocHis = hEntityCharactAssocHis.insertValueEntityCharact();
							hEntityCharactAssocHis.setIdAsocHist(new Long(pCenbdeCaractEntidadAsocHis.getIdAsocHist()));
							hEntityCharactAssocHis.setOpLock(new Long(pCenbdeCaractEntidadAsocHis.getOptimistLock()));
							if (!vIdAsoc.contains(new Long(idAsocCharact))){
								vIdAsoc.add(new Long(idAsocCharact));
							}
						}
					}
				}
                
            }catch(SQLException e) {
                // The rollback is tried first; whether it works or not, the original SQLException
                // is converted and thrown, and the rest of the list is not processed.
                try{
                    conn.rollback();
                }catch(SQLException sqlex){
                    throw Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_OPERATING_DB,lErrorBundle.getString(CEN_ERR_OPERATING_DB));
                } 
                throw Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_OPERATING_DB,lErrorBundle.getString(CEN_ERR_OPERATING_DB));
            }catch (GcgcCorruptedRegisterException e) {
                throw Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_EXECUTING_METHOD,lErrorBundle.getString(CEN_ERR_EXECUTING_METHOD));
            }catch (BusinessRuleException e) {
                throw Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_EXECUTING_METHOD,lErrorBundle.getString(CEN_ERR_EXECUTING_METHOD));
        	} 
            // Reached only when the row ended without an exception, since every catch above
            // rethrows.
            row += 1;
        }
		// Declared here because the loop's own index only lives inside the for statement.
		int indice = 0;
		// The index moves on only after a successful update; a failure leaves the loop by the
		// exception.
		while(indice < vIdAsoc.size()){
			long idAsoc = ((Long) vIdAsoc.elementAt(indice)).longValue();
			try{
				actDataFecFin(conn,stHeader,idAsoc,lErrorBundle);
				indice++;
			}catch(SQLException e){
				throw Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_OPERATING_DB,lErrorBundle.getString(CEN_ERR_OPERATING_DB));
			}
		}
        // Separates the row messages from the summary line; with no messages the summary is the
        // only entry.
        if (logErrores.length() > 0) logErrores.append("\n");
        logErrores.append(INIT_LINELOG);
        logErrores.append(lErrorBundle.getString(CEN_BUNDLE_NUMROWS));
        // Valid rows over total rows, for example 3/5 when two of five rows failed a check.
        logErrores.append(": " + lAssocCaractValidCounter + "/" +rqCharactList.getCharactCount());
        return bError;
    }
    
	// Sets the end date of each history entry to the start date of the next newer entry
	public void actDataFecFin(Connection conn,CenRqHeaderData stHeader,long idAsocCharact,CenBdiResourceBundle lErrorBundle) throws CenBusinessRuleException, SQLException{
		// The entries are read newest first. For three entries with start dates C, B and A, from
		// newest to oldest, the loop sets A's end date to B's start, then B's end date to C's
		// start, and leaves C's end date as it was.
		String str_where = "";
		String str_order = "";
		CenBdmEntityCharactAssocHisHelper hEntityCharactAssocHisModifDateFin = null;
		CenbdeCaractEntidadAsocHis pCaractValueAnt = null;
		CenbdeCaractEntidadAsocHis pCaractValueAct = null;
		try{
			str_where = "ID_ASOC ='" + idAsocCharact + "'";
			str_order= "FEC_HOR_INICIO desc";
			Vector listValAssocCharactExist= new Vector();
			listValAssocCharactExist = CenbdeCaractEntidadAsocHis.search(conn,str_where,str_order);
			if(!listValAssocCharactExist.isEmpty()){
				// Runs from the oldest entry (i equals the list size) toward the newest; when i is
				// 1 the newest entry has no newer neighbour, so it is skipped.
				for (int i = listValAssocCharactExist.size();i >0;i--){
					// Index i-1 is the entry being updated and i-2 is the next newer one, because
					// the list is in descending start order.
					if ((i - 1) > 0){
						pCaractValueAnt = (CenbdeCaractEntidadAsocHis) listValAssocCharactExist.get(i - 1 - 1);
						pCaractValueAct = (CenbdeCaractEntidadAsocHis) listValAssocCharactExist.get(i - 1);
						hEntityCharactAssocHisModifDateFin = new CenBdmEntityCharactAssocHisHelper(stHeader,errorBundle);
						// The helper's update writes every value field, so the entry's start date,
						// values, comment, id and lock value are copied from the stored entry to
						// keep them as they are.
						hEntityCharactAssocHisModifDateFin.setFecHorFin(new java.sql.Date(pCaractValueAnt.getFecHorInicio().getTime()));
						hEntityCharactAssocHisModifDateFin.setFecHorInicio(pCaractValueAct.getFecHorInicio());
						hEntityCharactAssocHisModifDateFin.setValorNumero(new Double(pCaractValueAct.getValorNumero()));
						hEntityCharactAssocHisModifDateFin.setValorCadena(pCaractValueAct.getValorCadena());
						hEntityCharactAssocHisModifDateFin.setValorEnum(pCaractValueAct.getValorEnum());
						hEntityCharactAssocHisModifDateFin.setComentario(pCaractValueAct.getComentario());
						hEntityCharactAssocHisModifDateFin.setIdAsocHist(new Long(pCaractValueAct.getIdAsocHist()));
						hEntityCharactAssocHisModifDateFin.setOpLock(new Long(pCaractValueAct.getOptimistLock()));
						hEntityCharactAssocHisModifDateFin.updateValueEntityCharact();
					}
				}
			}
		}catch(SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_OPERATING_DB,lErrorBundle.getString(CEN_ERR_OPERATING_DB));
		} catch (BusinessRuleException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_EXECUTING_METHOD,lErrorBundle.getString(CEN_ERR_EXECUTING_METHOD));
		}
	}
    /**
     * Returns false when any of value, start date or comment is missing or malformed, and logs
     * each problem under the given row. Parsed values go into the history helper for the caller to
     * store.
     */
    public boolean validateCharact(ICenBdmAssocCharactImportRequest.ListCharactAssoc.Charact rqCharact,long row,CenBdmEntityCharactAssocHisHelper hEntityCharactAssocHis, String codTipoDato,String codTipoEnumerado,Connection conn,StringBuffer logErrores) throws InvalidResult, InvalidRequest, CenBusinessRuleException{
    	CenBdiResourceBundle lErrorBundle = (CenBdiResourceBundle)errorBundle;
		boolean retorno = true;
		// Its own formatter, since this one is switched to strict parsing below.
		SimpleDateFormat sdfCharact = new SimpleDateFormat(_DATE_FORMAT_CHARACT);
		boolean bTipoNumber;

		ICenBdmAssocCharactImportRequest rq = (ICenBdmAssocCharactImportRequest)request;
		ICenBdmAssocCharactImportRequest.General rqGeneral = rq.getGeneral();
		// The decimal separator declared for the whole imported file.
		String strSeparador = rqGeneral.getSeparador();
		String valorNumero = rqCharact.getValorNumero();
		if (valorNumero == null){
			valorNumero = "";
		}
		String strFechaInicio = rqCharact.getFecHorInicio();
		if (strFechaInicio == null || strFechaInicio.equals("")){
			strFechaInicio = "";
		}
		String strComentario = rqCharact.getComentario();
		if (strComentario == null || strComentario.equals("")){
			strComentario = "";
		}
		// The value field is required for every data type.
		if (valorNumero.equals("")){
			logErrores.append(INIT_LINELOG);
			logErrores.append(lErrorBundle.getString(CEN_BUNDLE_ROW));
			logErrores.append(" " + row + " - ");
			logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FIELD));
			logErrores.append(" ");
			logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FIELD_VALOR));
			logErrores.append(" ");
			logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FIELD_EMPTY)+".");
			retorno = false;
		}else{
			// With codTipoDato still empty, or with any code other than NUM, STR or ENU, no branch
			// below runs and no value is set on the helper.
			if (codTipoDato.equals("NUM")){
				// With a comma separator, dots are taken as thousands marks: "1.234,5" becomes
				// "1234,5" and then "1234.5".
				if((strSeparador).equals(",")){
					valorNumero = String_helper.replace(valorNumero, ".", "");
					int idecimal = valorNumero.indexOf(strSeparador);
					// A comma at position 0, as in ",5", is left in place, so the parse below
					// rejects it.
					if(idecimal > 0){
						valorNumero = String_helper.replace(valorNumero, ",", ".");
					}	
				}
				// Any text Double.parseDouble accepts passes here; BigDecimal further down is
				// stricter.
				bTipoNumber = isDoubleNumeric(valorNumero);
				if (!bTipoNumber){
					retorno = false;
					logErrores.append(INIT_LINELOG + lErrorBundle.getString(CEN_BUNDLE_ROW));
					logErrores.append(" " + row + " - ");
					logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FORMAT_VALOR_NUM)+".");
				}else{
					// At most six characters are allowed before the decimal point: "123456.78"
					// passes, and "1234567.1" fails with the size message.
					int idecimal = valorNumero.indexOf(".");
					if (idecimal > 0){
						String strParteEntera = valorNumero.substring(0, idecimal);
						int numEnteros = strParteEntera.length();
						
						if (numEnteros > 6){
							retorno = false;
							logErrores.append(INIT_LINELOG + lErrorBundle.getString(CEN_BUNDLE_ROW));
							logErrores.append(" " + row + " - ");
							logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FIELD_SIZE_NUM_ERROR)+".");
						}
						
					}else{
						// Without a point, the whole string is counted, sign included, so
						// "-123456" has seven characters and is rejected.
						int numEnteros = valorNumero.length();
						
						if (numEnteros > 6){
							retorno = false;
							logErrores.append(INIT_LINELOG + lErrorBundle.getString(CEN_BUNDLE_ROW));
							logErrores.append(" " + row + " - ");
							logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FIELD_SIZE_NUM_ERROR)+".");
						}						
					}
					// The value is stored only when both the format and the size check passed.
					if (retorno){
						try{
							// Rounded half up to eight decimals, so "0.123456789" is stored as
							// 0.12345679.
							double dValor = (new BigDecimal(valorNumero).setScale(8,BigDecimal.ROUND_HALF_UP)).doubleValue();
							hEntityCharactAssocHis.setValorNumero(new Double(dValor));
						}catch(NumberFormatException nex){
							// Input such as "NaN" or a trailing type letter passes
							// Double.parseDouble but makes BigDecimal throw, and is then reported
							// as a format error.
							retorno = false;
							logErrores.append(INIT_LINELOG + lErrorBundle.getString(CEN_BUNDLE_ROW));
							logErrores.append(" " + row + " - ");
							logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FORMAT_VALOR_NUM)+".");
						}
						
					}							
				}
			}else if (codTipoDato.equals("STR")){
				// Text values are cut to their first 100 characters instead of being rejected.
				int sizeValor = valorNumero.length();
				if (sizeValor > 100){
					valorNumero = valorNumero.substring(0,100);
				}
				hEntityCharactAssocHis.setValorCadena(valorNumero);
			}else if(codTipoDato.equals("ENU")){
				
				// The code is checked against the table of the characteristic's enumeration type,
				// using the value as received and not the trimmed or shortened one.
				String str_where = "IDTAB ='" + codTipoEnumerado + "'" + " AND COD ='" + SQLLanguageHelper.escapeQuote(rqCharact.getValorNumero()) + "'";
				try{
					Vector listaIdTab = CenbdtTabla.search(conn,str_where,null);
					if (listaIdTab.isEmpty()){
						logErrores.append(INIT_LINELOG + lErrorBundle.getString(CEN_BUNDLE_ROW));
						logErrores.append(" " + row + " - ");
						logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FORMAT_VALOR_ENUM) + " "+rqCharact.getNomCharact()+".");
						retorno=false;
					}else{
						// A value with a matching code is cut to 10 characters before it is
						// stored.
						int sizeValor = valorNumero.length();
						if (sizeValor > 10){
							valorNumero = valorNumero.substring(0,10);
						}
						hEntityCharactAssocHis.setValorEnum(valorNumero);
					}
				}catch(SQLException e) {
					throw Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_OPERATING_DB,lErrorBundle.getString(CEN_ERR_OPERATING_DB));
				}
			}
		}	

		// The start date is required; a parse failure is reported together with the value that was
		// received.
		if (strFechaInicio.equals("")){
			logErrores.append(INIT_LINELOG);
			logErrores.append(lErrorBundle.getString(CEN_BUNDLE_ROW));
			logErrores.append(" " + row + " - ");
			logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FIELD));
			logErrores.append(" ");
			logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FIELD_FECINI));
			logErrores.append(" ");
			logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FIELD_EMPTY)+".");
			retorno = false;
		}else{
			try{
				// With strict parsing an impossible date, such as day 31 in month 02, is rejected
				// instead of rolling over into the next month.
				sdfCharact.setLenient(false);
				Date dFechaInicioCharact = sdfCharact.parse(strFechaInicio);
				java.sql.Date sqlDateFecIni = new java.sql.Date(dFechaInicioCharact.getTime());
				hEntityCharactAssocHis.setFecHorInicio(sqlDateFecIni);
			}catch(ParseException e){
				retorno = false;
				logErrores.append(INIT_LINELOG + lErrorBundle.getString(CEN_BUNDLE_ROW));
				logErrores.append(" " + row + " - ");
				logErrores.append(strFechaInicio + ": ");
				logErrores.append(lErrorBundle.getString(CEN_BUNDLE_DATE_FORMAT)+".");
			}
		}

		// The comment is required as well; longer comments are cut to 100 characters.
		if (strComentario.equals("")){
			logErrores.append(INIT_LINELOG);
			logErrores.append(lErrorBundle.getString(CEN_BUNDLE_ROW));
			logErrores.append(" " + row + " - ");
			logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FIELD));
			logErrores.append(" ");
			logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FIELD_OBSER));
			logErrores.append(" ");
			logErrores.append(lErrorBundle.getString(CEN_BUNDLE_FIELD_EMPTY)+".");
			retorno = false;
		}else{
			int sizeValor = strComentario.length();
			if (sizeValor > 100){
				strComentario = strComentario.substring(0,100);
			}
			hEntityCharactAssocHis.setComentario(strComentario);	
		}
		    
		return retorno;
    }

	/**
	 * True when Double.parseDouble accepts the text; only a NumberFormatException counts as
	 * failure.
	 */
	private static boolean isDoubleNumeric(String cadena){
			
		try {
			Double.parseDouble(cadena);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Builds the run report from the header, the accumulated row log and the start and end times.
	 * It sends the report when an address is given and writes it to the log otherwise; no
	 * exception leaves this method.
	 */
	private void sendMail(CenRqHeaderData rqHeader, boolean bError, Exception eException, Date startDate, StringBuffer logErrores) {
		Log logInstance = Log.getInstance();
		Date endDate = new Date();
		DateFormat dfFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		DateFormat dfFormatter2 = new SimpleDateFormat("yyyyMMdd_HHmmss");
		CenBdiResourceBundle lerrorBundle = (CenBdiResourceBundle)errorBundle;
		String messageDocument = null;
		String[] bufTo = null;
		CenMailHelper objMail = null;
		InputStream is = null;
	    String subject = null;
	    String userName = null;
		String nameFile = null; 
		String emailLog = null;
		String titleLog = null;
		String filePath = null;
	    String email = null;
		try {
			ICenBdmAssocCharactImportRequest rq = (ICenBdmAssocCharactImportRequest)request;
			ICenBdmAssocCharactImportRequest.General rqGeneral = rq.getGeneral();
			email = rqGeneral.getMail();
			filePath = rqGeneral.getPath();
			if (bError){
				messageDocument = lerrorBundle.getString(CEN_BUNDLE_MAILNOK) + "\n" + lerrorBundle.getString(CEN_BUNDLE_TEXT_MAIL_ERROR);
			}else{
				messageDocument = lerrorBundle.getString(CEN_BUNDLE_MAILOK);
			}
			subject = lerrorBundle.getString(CEN_BUNDLE_SUBJECT);
			titleLog = lerrorBundle.getString(CEN_BUNDLE_TITLE);
			try{
				// The login name is used to name the attachment; on any failure the header user's
				// name is used instead.
				GcssUser pGcssUser = GcssUser.read(rqHeader.getConn(), rqHeader.getUser().getId());
				userName = pGcssUser.getLoginName();
			}catch(Exception e){
				logInstance.error("Error al recuperar el login_name del usuario ["+Exception_helper.getStackTrace(e)+"]");
				userName = rqHeader.getUser().getName();
			}
			// The name is the user name followed by the start time as yyyyMMdd_HHmmss, with a .log
			// suffix.
			nameFile = userName + "_" + dfFormatter2.format(startDate) + ".log";
			// The report frames the title, the imported path and every row message between the
			// start and end lines.
			emailLog = "\n**************************************************************************\n* "+
					titleLog+ "\n"+
					"* Imported File: \n" + filePath + "\n" +
					logErrores.toString();
			emailLog += "\n* Start Date:  "+ dfFormatter.format(startDate) + " \n" +
					"* End Date:    " + dfFormatter.format(endDate) + " \n" +
					"* Output method: " + subject+"\n"+
					"**************************************************************************\n\n"+
					"**************************************************************************\n";
		
			// Without an address, or with one that is only blanks, the report goes to the detail
			// log only.
			if (email == null || "".equals(email.trim())){
				logInstance.trace("No existe direccion de correo a la que enviar la notificacion.");
				logInstance.detail("Log Error: ");
				logInstance.detail(emailLog);
			}else{
				email = email.trim();
				// The mail helper gets a bundle loaded for the request's language and country, not
				// the error bundle passed in.
				ResourceBundle errorBundleBdi = ResourceBundle.getBundle(szBundleClassNameBdi, new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
				        
				objMail = new CenMailHelper(errorBundleBdi);
				// getBytes without an argument uses the platform's default charset.
				byte[] contentFile = emailLog.getBytes(); 
				
				bufTo = new String[1];
				bufTo[0] = email;
				
				objMail.setBufTo(bufTo);
				objMail.setSubject(subject);
				objMail.setText(messageDocument);
				Map hNomBytesDocum = new HashMap();
				is = new ByteArrayInputStream(contentFile);
				// The log file is attached only after a successful run; on error the mail carries
				// the failure text with no attachment.
				if (!bError) hNomBytesDocum.put(nameFile,is);
				
				objMail.setHNomBytesFich(hNomBytesDocum);
				       
				objMail.sendMailAttachment();
				logInstance.trace("Notificacion enviada Associate Charact Measurements:["+email+"]");
				
			}
			// The message text is logged whether or not a mail was sent.
			logInstance.detail("Mensaje: " + messageDocument);
			if (bError){
				logInstance.error(Exception_helper.getStackTrace(eException));
			}
		}catch(Exception e) {
			// Any failure while building or sending the mail is logged with the report text, so
			// the row messages are still recorded.
			logInstance.error(Exception_helper.getStackTrace(e));
			logInstance.detail("Log Errores: ");
			logInstance.detail(emailLog);
		}
	}

    /**
     * Bundle key for the message logged when an association fails the optimistic-lock check.
     */
    private final String CEN_ERR_REG_NOT_FOUND = "RegisterNotFound";	
    
}
