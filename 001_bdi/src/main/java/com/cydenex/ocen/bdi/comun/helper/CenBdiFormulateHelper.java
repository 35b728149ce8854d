/*
 * Saves and deletes formulas, each stored as a header row plus ordered detail rows, and keeps the
 * rows that depend on them in step: subformula links, formula-to-measure links with their date
 * ranges, and history rows. updateFor inserts a formula when its code is 0. For any other code it
 * rewrites the formula: it unlinks measures, replaces the details, rebuilds the subformula links,
 * checks for cycles and relinks the measures. deleteFor asks the modules for permission, refuses
 * when another formula uses this one, then removes links, measure data, history, details and the
 * header. Both work on the caller's connection with autocommit off and commit once at the end.
 * Static helpers expand subformula references marked with SUBFORMULA_DELIMITER, rebuild stored
 * formula text from the details, and wrap date functions for a time zone.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementHelper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiDeleteForRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiDeleteForRequest;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasDisp;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasFor;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.bdi.persistence.CenbdtForDet;
import com.cydenex.ocen.bdi.persistence.CenbdtForHis;
import com.cydenex.ocen.bdi.persistence.CenbdtForMod;
import com.cydenex.ocen.bdi.persistence.CenbdtForSubElem;
import com.cydenex.ocen.bdi.persistence.CenbdtForSubfor;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiFormulateHelper
{
	/**
	 * Message keys. Each is looked up in the error bundle and also passed as the error code of
	 * CenBusinessRuleException.
	 */
	private static final String CEN_ERR_OPERATING_DB          = "ErrorWhileOperatingDatabase";
    private static final String CEN_ERR_REG_MODIFIED          = "RegisterWasModified";
    private static final String CEN_ERR_CORRUPT_DATA          = "CorruptedData";
    private static final String CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowedByModule";
    
    /**
     * Error code searched for in the SQLException text. It tells a loop found by a hierarchical
     * CONNECT BY query, meaning a cycle between formulas, apart from every other database failure.
     */
    private static final String ORA_CONNECT_BY_LOOP_IN_USER_DATA = "ORA-01436";
    
    /**
     * Marker around a subformula reference. In a detail list a reference is three consecutive
     * details: marker, code, marker. In a single SQL string the code sits between two markers, as
     * in "$#$42$#$".
     */
    private static final String SUBFORMULA_DELIMITER = "$#$";
    /**
     * Text whose presence, matched case-insensitively, marks formula SQL as using date functions.
     * See isUsingDateFunctions and applyMTZToFormula.
     */
    private static final String DATE_FORMULAS_FUNCION = "CENBDM_F_8";
	/**
	 * Parameter id that getFechaActualKey passes to CenBdiRefCodParamHelper.getRefCodeParam.
	 */
	private static final long RCP_FECHA_ACTUAL = 13;
	
    /**
     * Inserts or updates the formula.
     *
     * @param  data  The formula data.
     * @param  conn  The JDBC connection object. The caller must take care of initialize and finalize it.
     * @param  errorBundle  ResourceBundle to keep information about country-language
     * @return The code of the inserted or updated formula.
     * @exception SQLException if an error ocurred while operating Database
     * @exception BusinessRuleException if a business rule is violated
     */
    public static long updateFor(CenBdiFormulateData data, Connection conn, ResourceBundle errorBundle)
    throws SQLException, BusinessRuleException
    {
    	// Autocommit is turned off so that every insert, delete and update made here and by the
    	// helpers is committed together at the end. A GcgcCorruptedRegisterException rolls back.
    	// Any other exception leaves the work uncommitted and propagates to the caller.
    	conn.setAutoCommit(false);
      	CenbdtFor formulate = new CenbdtFor();
      	// Used only by the update branch. unassignFormulaMeasure fills vResult with the removed
      	// measure links and lstData with their assignment data, and assignFormulaMeasure uses both
      	// to restore the links once the details have changed.
      	Vector vResult = new Vector();
        ArrayList lstData   = new ArrayList();
      	// Collects every detail row inserted below so assignFormulaSubformula can scan their SQL
      	// texts for subformula references.
      	Vector vCenbdtForDet = new Vector();
        CenRqHeaderData header = null;
        
        // The header carries the connection, user, error bundle and the locale's country and
        // language to the helpers that take CenRqHeaderData.
        header = new CenRqHeaderData();
        header.setConn(conn);
        header.setUser(data.getUser());
        Country count = new Country();
        count.setCountryCode(errorBundle.getLocale().getCountry());
        header.setCountry(count);
        Language lang = new Language();
        lang.setLanguageCode(errorBundle.getLocale().getLanguage());
        header.setLanguage(lang);
        header.setErrBundle(errorBundle);
        List<String> lstPteSubElems = null;
        String sCteMTLFormulas = null;
        String sUserLanguage = null;
        String sDefaultLanguage = null;
        boolean bUndoTranslations = false;
        
        //Verificar si hay que deshacer las traducciones de los literales de las fórmulas.
        sCteMTLFormulas = String_helper.nvl(CenBdiShared.getCteValueWithOutException("BDI_MTLFormulas"), "0");
                
        if(!"0".equals(sCteMTLFormulas))
        {
        	//Obtener los subelementos pendientes de traducir:
        	lstPteSubElems = getPteSubElems();
        		        	
        	//Verificar si el idioma es diferente del por defecto:
        	sUserLanguage = errorBundle.getLocale().getLanguage();
        	        	
        	sDefaultLanguage = CenBdiLanguagesHelper.getDefaultLanguage(conn);
        	        	
        	// True only when both languages are known and differ ignoring case. For example, user
        	// "en" with default "es" gives true, and "ES" with "es" gives false.
        	bUndoTranslations = sUserLanguage != null && sDefaultLanguage != null && !sUserLanguage.equalsIgnoreCase(sDefaultLanguage);
        }
        //start inserting the formula
        if(data.get_Codfor().intValue() == 0)
        {
            // newId gives the header its code before insert. That code is copied into data after
            // the insert so that the history row, the detail rows and the returned value all refer
            // to it.
            formulate.newId(conn);
            formulate.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
            formulate.setCodUsuarioAct(String.valueOf(data.getUser().getId()));
            // For header fields, a null in data is written as SQL NULL through the matching
            // setNull method.
            if(data.get_Desfor() == null)
            {
            	formulate.setNullDesFor();
            }
            else
            {
            	formulate.setDesFor(data.get_Desfor());
            }
            formulate.setCodForMod(data.get_Codformod());
            if(data.get_Finalizada() == null)
            {
            	formulate.setNullFinalizada();
            }
            else
            {
            	formulate.setFinalizada(data.get_Finalizada());
            }
            if(data.get_Validada() == null)
            {
            	formulate.setNullValidada();
            }
            else
            {
            	formulate.setValidada(data.get_Validada());
            }
            if(data.get_Comprobada() == null)
            {
            	formulate.setNullComprobada();
            }
            else
            {
            	formulate.setComprobada(data.get_Comprobada());
            }
            if(data.get_Desidisql() == null)
            {
            	formulate.setNullDesIdiSql();
            }
            else
            {
            	formulate.setDesIdiSql(data.get_Desidisql());
            }
            if(data.get_Desidistr() == null)
            {
            	formulate.setNullDesIdiStr();
            }
            else
            {
            	formulate.setDesIdiStr(data.get_Desidistr());
            }
            if(data.get_DesTecnica() == null)
            {
            	formulate.setNullDesTecnica();
            }
            else
            {
            	formulate.setDesTecnica(data.get_DesTecnica());
            }
            //Asigna valor por defecto de ignorar nulos a false si es nulo
            if(data.get_IgnoraNulos() == null)
            {
            	formulate.setIgnoraNulos(false);
            }
            else
            {
            	if (data.get_IgnoraNulos().longValue() == 1)
            		formulate.setIgnoraNulos(true);
            	else 
            		formulate.setIgnoraNulos(false);
            }
            formulate.insert(conn);
            
            // Must come before insertForHistoric, which reads the code from data.
            data.set_Codfor(new Long(formulate.getCodFor()));
            
            insertForHistoric(data, conn, errorBundle);
            
            // Each detail copies order, level, subelement ids and texts from the request fields.
            // Non-empty parent ids arrive as strings and are parsed with new Long, so a
            // non-numeric value throws NumberFormatException.
            for(int i = 0; i < data.getDetalleCount(); i ++)
            {
                CenbdtForDet formulatedet = new CenbdtForDet();
                formulatedet.setCodFor(formulate.getCodFor());
                formulatedet.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
                formulatedet.setCodUsuarioAct(String.valueOf(data.getUser().getId()));
    			formulatedet.setOrden(data.getFields(i).getOrden());
                formulatedet.setNivel(data.getFields(i).getNivel());
                formulatedet.setIdSubElemFor(data.getFields(i).getLlidsubelemfor());
                formulatedet.setCodSubElem(data.getFields(i).getCodsubelem());
                // In detail fields an empty string, not null, stands for a missing value. A null
                // here would throw NullPointerException at equals.
                if(data.getFields(i).getLlidsubelempadrefor().equals(""))
                {
                    formulatedet.setNullIdSubElemPadreFor();
                }
                else
                {
                    formulatedet.setIdSubElemPadreFor(new Long(data.getFields(i).getLlidsubelempadrefor()));
                }
                if(data.getFields(i).getCodsubelempadre().equals(""))
                {
                    formulatedet.setNullCodSubElemPadre();
                }
                else
                {
                    formulatedet.setCodSubElemPadre(new Long(data.getFields(i).getCodsubelempadre()));
                }
                if(data.getFields(i).getNewcodsubelem().equals(""))
                {
                	   formulatedet.setNullNewCodSubElem();
                }
                else
                {
                	   formulatedet.setNewCodSubElem(data.getFields(i).getNewcodsubelem());
                }
                if(data.getFields(i).getNewdessubelem().equals(""))
                {
                	   formulatedet.setNullNewDesSubElem();
                }
                else
                {
                	   formulatedet.setNewDesSubElem(data.getFields(i).getNewdessubelem());
                }
                
                if(data.getFields(i).getDesidisql().equals(""))
                {
                    formulatedet.setNullDesIdiSql();
                }
                else
                {
                    formulatedet.setDesIdiSql(data.getFields(i).getDesidisql());
                }
                if(data.getFields(i).getDesidistr().equals(""))
                {
                    formulatedet.setNullDesIdiStr();
                }
                else
                {
                	// When translations are undone, the text stored comes from getDesIdiStr, and
                	// NewDesSubElem is overwritten with that same text, replacing the value set a
                	// few lines above.
                	if(bUndoTranslations)
            		{
                		formulatedet.setDesIdiStr(getDesIdiStr(conn, sUserLanguage, data.getFields(i), 
                												sCteMTLFormulas, lstPteSubElems));
                		//Lo mismo para el nuevo subelemento:
                		formulatedet.setNewDesSubElem(formulatedet.getDesIdiStr());
            		}
                	else{
                		formulatedet.setDesIdiStr(data.getFields(i).getDesidistr());
                	}
                }
                formulatedet.insert(conn);
                vCenbdtForDet.add(formulatedet);
            }
            
            // Runs after every detail is inserted, because the links are derived from the SQL
            // texts of the full detail list.
            assignFormulaSubformula(header, data.get_Codfor(), vCenbdtForDet);
        }
		else if(data.get_Codfor().intValue() != 0)
		{
			CenbdtForDet formulatedetdelete = new CenbdtForDet();
			Vector vRowFound = new Vector();
			Log logInstance = Log.getInstance();
			
			// Reads the stored header. A null result means the row no longer exists, and that is
			// reported as RegisterWasModified.
			formulate = CenbdtFor.read(conn, data.get_Codfor());
			if(formulate == null){
	 			throw new CenBusinessRuleException(-100, CEN_ERR_REG_MODIFIED, 
	 					 						   errorBundle.getString(CEN_ERR_REG_MODIFIED));
			}
			try
			{
				// Must run before the details change. It deletes this formula's measure links and
				// records them, together with the links of every formula that uses this one, so
				// assignFormulaMeasure can restore them at the end.
				unassignFormulaMeasure(header, data, vResult, lstData);
				
				//now carry on the delete
				String zSearch="COD_FOR = "+ data.get_Codfor();
				// All old details are deleted and then reinserted from data below, rather than
				// matched row by row.
				vRowFound = CenbdtForDet.search(conn, zSearch, "");
				if(!vRowFound.isEmpty()){
					for(int k=0;k<vRowFound.size();k++){
						formulatedetdelete = (CenbdtForDet)vRowFound.elementAt(k);
						formulatedetdelete.delete(conn);
					}
				}
				// On update a null Desfor, Finalizada, Validada or Comprobada keeps the stored
				// value, while a null DesIdiSql, DesIdiStr or DesTecnica clears it.
				if(data.get_Desfor() != null)
				{
	        		formulate.setDesFor(data.get_Desfor());
				}
	            
				formulate.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				formulate.setCodUsuarioAct(String.valueOf(data.getUser().getId()));
				// Passes the client's optimistic-lock value to the row before update.
				formulate.setOptimistLock(data.get_Optimistlock());
	            if(data.get_Finalizada() != null)
	            {
	        		formulate.setFinalizada(data.get_Finalizada());
	            }
	            if(data.get_Validada() != null)
	            {
	        		formulate.setValidada(data.get_Validada());
	            }
	            if(data.get_Comprobada() != null)
	            {
	        		formulate.setComprobada(data.get_Comprobada());
	            }
	            if(data.get_Desidisql() == null)
	            {
	            	formulate.setNullDesIdiSql();
	            }
	            else
	            {
	            	formulate.setDesIdiSql(data.get_Desidisql());
	            }
	            if(data.get_Desidistr() == null)
	            {
	            	formulate.setNullDesIdiStr();
	            }
	            else
	            {
	            	formulate.setDesIdiStr(data.get_Desidistr());
	            }
	            if(data.get_DesTecnica() == null)
	            {
	            	formulate.setNullDesTecnica();
	            }
	            else
	            {
	            	formulate.setDesTecnica(data.get_DesTecnica());
	            }
	            //Asigna valor por defecto de ignorar nulos a false si es nulo
	            if(data.get_IgnoraNulos() == null)
	            {
	            	formulate.setIgnoraNulos(false);
	            }
	            else
	            {
	            	if (data.get_IgnoraNulos().longValue() == 1) 
	            		formulate.setIgnoraNulos(true);
	            	else 
	            		formulate.setIgnoraNulos(false);
	            }
	        	formulate.update(conn);

	            // Adds a history row when the formula model requires one, as on insert.
	            insertForHistoric(data, conn, errorBundle);
			}
			catch(GcgcCorruptedRegisterException e){
				// A corrupted register during the rewrite rolls back everything done since the
				// last commit and is reported as CorruptedData with the stack trace attached.
				conn.rollback();
				logInstance.error("Error ["+e.toString()+"]");
				logInstance.error(Exception_helper.getStackTrace(e));
				throw new CenBusinessRuleException(-100, CEN_ERR_CORRUPT_DATA, 
						 						   errorBundle.getString(CEN_ERR_CORRUPT_DATA), 
						 						   Exception_helper.getStackTrace(e));
			}
	        
			// Rebuilds the details exactly as the insert branch does, with the same empty-string
			// and translation rules.
			for(int i = 0; i < data.getDetalleCount(); i ++)
	        {
	            CenbdtForDet formulatedet = new CenbdtForDet();
	            formulatedet.setCodFor(formulate.getCodFor());
	            formulatedet.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
	            formulatedet.setCodUsuarioAct(String.valueOf(data.getUser().getId()));
				formulatedet.setOrden(data.getFields(i).getOrden());
	            formulatedet.setNivel(data.getFields(i).getNivel());
	            formulatedet.setIdSubElemFor(data.getFields(i).getLlidsubelemfor());
	            formulatedet.setCodSubElem(data.getFields(i).getCodsubelem());
	            if(data.getFields(i).getLlidsubelempadrefor().equals(""))
	            {
	                formulatedet.setNullIdSubElemPadreFor();
	            }
	            else
	            {
	                formulatedet.setIdSubElemPadreFor(new Long(data.getFields(i).getLlidsubelempadrefor()));
	            }
	            if(data.getFields(i).getCodsubelempadre().equals(""))
	            {
	                formulatedet.setNullCodSubElemPadre();
	            }
	            else
	            {
	                formulatedet.setCodSubElemPadre(new Long(data.getFields(i).getCodsubelempadre()));
	            }
                if(data.getFields(i).getNewcodsubelem().equals(""))
                {
                	   formulatedet.setNullNewCodSubElem();
                }
                else
                {
                	   formulatedet.setNewCodSubElem(data.getFields(i).getNewcodsubelem());
                }
                if(data.getFields(i).getNewdessubelem().equals(""))
                {
                	   formulatedet.setNullNewDesSubElem();
                }
                else
                {
                	   formulatedet.setNewDesSubElem(data.getFields(i).getNewdessubelem());
                }
	            
	            if(data.getFields(i).getDesidisql().equals(""))
	            {
	                formulatedet.setNullDesIdiSql();
	            }
	            else
	            {
	                formulatedet.setDesIdiSql(data.getFields(i).getDesidisql());
	            }
	            if(data.getFields(i).getDesidistr().equals(""))
	            {
	                formulatedet.setNullDesIdiStr();
	            }
	            else
	            {
	            	if(bUndoTranslations)
            		{
                		formulatedet.setDesIdiStr(getDesIdiStr(conn, sUserLanguage, data.getFields(i), 
                												sCteMTLFormulas, lstPteSubElems));
                		//Lo mismo para el nuevo subelemento:
                		formulatedet.setNewDesSubElem(formulatedet.getDesIdiStr());
            		}
                	else{
                		formulatedet.setDesIdiStr(data.getFields(i).getDesidistr());
                	}
	            }
	            formulatedet.insert(conn);
	            vCenbdtForDet.add(formulatedet);
	        }	        
	        
	        // The old subformula links are removed before the new ones are inserted, so afterwards
	        // the links match only the current details.
	        unassignFormulaSubformula(header, data.get_Codfor());
	        
	        assignFormulaSubformula(header, data.get_Codfor(), vCenbdtForDet);
	   			
	        //Comprobación de ciclos en fórmulas: 
	        try
	        {
				//Esta comprobación es para evitar los ciclos en las dependencias entre fórmulas
		        String szWhere = "LEVEL > 0" +
		        			     "START WITH COD_SUBFOR = " + data.get_Codfor() +
								 "CONNECT BY PRIOR COD_FOR = COD_SUBFOR";
			
				CenbdtForSubfor.search(conn, szWhere, null);
	        }
	        catch(SQLException e){
        		// Any SQL error other than the loop error is rethrown unchanged.
        		if(e.toString().indexOf(ORA_CONNECT_BY_LOOP_IN_USER_DATA) != -1){
        			Object[] errorArgs = {formulate.getDesFor()};
        			throw new CenBusinessRuleException(100, 
        											   "FormulaCycle", 
								       				   ((CenBdiResourceBundle)errorBundle).getString("FormulaCycle", 
								       						   										  errorArgs));
        		}
        		throw e;
        	}
	        
	        // Relinks the measures removed earlier, now that the new details and subformula links
	        // are in place.
	        assignFormulaMeasure(header, data, vResult, lstData);
	        
	        //Llamada a interfaces de los módulos para que realicen su tarea al modificar la fórmula.
	        CenBdiInterfaceFormulasHelper.modifyFormula(header, data, conn, errorBundle);
		}   
		
    	// A single commit covers the header, details, history and links. The returned code is the
    	// new one on insert or the existing one on update.
    	conn.commit();
        return formulate.getCodFor();
    }
    
    /**
     * Chooses the display text to store for one detail. Mode "1" always passes it through
     * undoTranslationDesIdiStr. Mode "2" does so only when the subelement read by its code has its
     * translate flag set, and otherwise keeps the text as sent. Every other mode keeps the text as
     * sent.
     */
    private static String getDesIdiStr(Connection conn, String strUserLanguage, 
    									 						CenBdiFormulateData.FormulaDetalle formulaDetalle, 
    									 						String sCteMTLFormulas, 
    									 						List<String> lstPteSubElems) 
    										throws SQLException
    {
    	String sDesIdiStr = null;
    	CenbdtForSubElem pForSubElem = null;
    	
    	sDesIdiStr = formulaDetalle.getDesidistr();
    	
    	if("1".equals(sCteMTLFormulas))
    	{
    		pForSubElem = CenbdtForSubElem.read(conn, formulaDetalle.getCodsubelem());
    		sDesIdiStr = undoTranslationDesIdiStr(conn, strUserLanguage, formulaDetalle, pForSubElem, lstPteSubElems);
    	}
    	else if("2".equals(sCteMTLFormulas))
    	{
    		pForSubElem = CenbdtForSubElem.read(conn, formulaDetalle.getCodsubelem());
    		
    		if(pForSubElem.getTranslate())
    		{
    			sDesIdiStr = undoTranslationDesIdiStr(conn, strUserLanguage, formulaDetalle, pForSubElem, lstPteSubElems);
    		}
    		else{
    			sDesIdiStr = formulaDetalle.getDesidistr();
    		}
    	}
    	else{
			sDesIdiStr = formulaDetalle.getDesidistr();
		}
    	
    	return sDesIdiStr;
    }
    
    /**
     * With no user language the text as sent is kept. If the subelement's SQL description, trimmed
     * with null taken as empty, is in the pending list, the new subelement description is
     * translated back from the user's language. Otherwise the subelement's own stored display text
     * is used and the sent text is discarded.
     */
    private static String undoTranslationDesIdiStr(Connection conn, String strUserLanguage, 
			 CenBdiFormulateData.FormulaDetalle formulaDetalle, 
			 CenbdtForSubElem pForSubElem,
			 List<String> lstPteSubElems)
    {
    	String sDesIdiSqlResult = null;
    	
    	sDesIdiSqlResult = formulaDetalle.getDesidistr();
    	
    	//Si hay idioma de usuario
    	if(strUserLanguage != null && !"".equals(strUserLanguage))
    	{
    		//Si el subelemento está en la lista de subelementos en proceso de traducción:
    		if(lstPteSubElems.contains(String_helper.nullToEmpty(pForSubElem.getDesIdiSql()).trim())){
    			
				//Deshacer la traducción:
				sDesIdiSqlResult = CenBdiLanguagesHelper.translateInverse(conn, 
						  												formulaDetalle.getNewdessubelem(),
						  												strUserLanguage);
    		}
    		//Si no:
    		else{
    			sDesIdiSqlResult = pForSubElem.getDesIdiStr();
    		}
    	}
    	
    	return sDesIdiSqlResult;
    }
    
    /**
     * Obtiene la lista de subelementos pendientes de traducir leidas de la CTE BDI_ForPteSubElems
     * @return Lista de descripciones de subelementos pendientes de traducir.
     */
    private static List<String> getPteSubElems()
    {
    	String 	sCteForPteSubElems = null;
    	String[] asPteSubElems = null;
		List<String> lstPteSubElems = new ArrayList<String>();
		
		// The constant's value is split on commas and each part trimmed, so "A, B ,C" gives [A, B,
		// C]. When the constant is null the list stays empty, and contains then matches nothing.
		sCteForPteSubElems = CenBdiShared.getCteValueConcat("BDI_ForPteSubElems");
		
		if(sCteForPteSubElems != null)
		{
			asPteSubElems = sCteForPteSubElems.split(",");
			
			if(asPteSubElems != null && asPteSubElems.length > 0){
				
				for(int i = 0; i < asPteSubElems.length; i++){
					lstPteSubElems.add(String_helper.nullToEmpty(asPteSubElems[i]).trim());
				}
			}
		}
    	
    	return lstPteSubElems;
    }
    
    /**
     * Deletes the formula.
     *
     * @param  request The delete request.
     * @param  conn The JDBC connection object. The caller must take care of initialize and finalize it.
     * @param  errorBundle  ResourceBundle to keep information about country-language
     * @return The success of the delete.
     * @exception SQLException if an error ocurred while operating Database
     * @exception BusinessRuleException if a business rule is violated
     */
    public static boolean deleteFor(Request request, Connection conn, ResourceBundle errorBundle)
    throws SQLException, BusinessRuleException, InvalidValueFormatException, MissingMandatoryFieldException, InvalidRequest
    {
    	ICenBdiDeleteForRequest deleterequest = null;
    	CenBdiFormulateData data = new CenBdiFormulateData();
      	CenbdtFor pCenbdtFor = new CenbdtFor();
      	CenbdtFor pCenbdtForAux = null;
      	CenbdtForDet pCenbdtForDet = new CenbdtForDet();
        CenbdtForSubfor pCenbdtForSubfor = null;
        Vector vResult = null;
      	Vector vCenbdmMedidasFor = new Vector();
      	ArrayList lstData   = new ArrayList();
      	CenbdmMedidasDisp pCenbdmMedidasDisp = null;
      	CenbdmMedidasFor pCenbdmMedidasFor = null;
      	CenbdmMedidasFor pCenbdmMedidasForTemp = null;
      	CenbdmMedidas medidasData = null;
 	    CenbdmMedicionesAttrMed medicionesAttrMedData = null;
 	    long lCodMed = 0;
        String szWhere = null;
        ArrayList modules = new ArrayList();
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss" );
        
        // The request must be the DOM implementation; any other type fails this cast with
        // ClassCastException.
        deleterequest = (CenBdiDeleteForRequestDOMImpl)request;
        deleterequest.validateMandatoryFields();
        ICenBdiDeleteForRequest.ForDelete formulate = deleterequest.getForDelete();
        
        //el id_for se lo meto al objeto data
        Long id_formula = Long.valueOf(formulate.getForCode());
        data.set_Codfor(id_formula);
        
        //Se establece toda la información del header a partir del request.
        CenRqHeaderData stHeader = new CenRqHeaderData(request, conn);
		stHeader.setErrBundle(errorBundle);
		
		Vector vRowFound = new Vector();
		Log logInstance = Log.getInstance();
		
		// A missing header is reported as RegisterWasModified, as in updateFor.
		pCenbdtFor = CenbdtFor.read(conn, data.get_Codfor());
		if(pCenbdtFor == null){
 			throw new CenBusinessRuleException(-100, CEN_ERR_REG_MODIFIED, 
 					 						   errorBundle.getString(CEN_ERR_REG_MODIFIED));
		}
		try{
			//Antes de borrar miramos si alguno de los módulos no está de acuerdo.
    		Log.getInstance().trace("Se pide permiso al resto de modulos para borrar la formula.");
            // checkElimination fills modules with the names of refusing modules. These are joined
            // with a leading space each, so ["A", "B"] gives " A B", and the result is passed as
            // the argument of the InterfaceActionNotAllowedByModule message.
            if (!CenBdiInterfaceFormulasHelper.checkElimination(stHeader, data, conn, errorBundle, modules)) {
                Log.getInstance().trace("Permiso no concedido.");
                String msg = new String();
                for (int i = 0; i < modules.size(); i++) {
                    msg += " " + (String)modules.get(i);
                }

                Object[] msgs = { msg };
                throw new CenBusinessRuleException(100,
                                                   CEN_ERR_INTERF_NOT_ALLOW,
                                                   ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INTERF_NOT_ALLOW,
                                                                                                 msgs));
            }
            Log.getInstance().trace("Permiso concedido.");
            
        	//No se puede borrar si la fórmula es subfórmula de otra:
            szWhere = "COD_SUBFOR = " + data.get_Codfor();
			// A formula still used as a subformula cannot be deleted. Only the first using formula
			// found is named in the message.
			vResult = CenbdtForSubfor.search(conn, szWhere, null);
			
			if(!vResult.isEmpty()){
				pCenbdtForSubfor = (CenbdtForSubfor)vResult.get(0); 
				pCenbdtForAux = CenbdtFor.read(conn, pCenbdtForSubfor.getCodFor());
				Object[] errorArgs = {pCenbdtForAux.getDesFor()};
				throw new CenBusinessRuleException(100, 
												   "FormulaNotDelCauseHasFormulas", 
						 		  				   ((CenBdiResourceBundle)errorBundle).getString("FormulaNotDelCauseHasFormulas", 
						 		  						   										  errorArgs));
			}
			
			// Removes this formula's links to its own subformulas. Links where it is the
			// subformula were ruled out just above.
			unassignFormulaSubformula(stHeader, data.get_Codfor());
			
			//Con la conformidad de los módulos, se eliminan las relaciones con las medidas
			//cuando intervienen en una fórmula.
			unassignFormulaMeasure(stHeader, data, vCenbdmMedidasFor, lstData);

			// vCenbdmMedidasFor holds only this formula's direct measure links, already deleted.
			// For each one, the earlier link of the same measure whose end equals this link's
			// start takes over this link's end date, or becomes open-ended if this link had none,
			// and becomes the measure's current formula. For example, A [Jan to Mar) followed by
			// this formula [Mar, open) leaves A open-ended and current.
			for(int x = 0; x < vCenbdmMedidasFor.size(); x ++){
				pCenbdmMedidasFor = (CenbdmMedidasFor)vCenbdmMedidasFor.get(x);
				
				lCodMed = pCenbdmMedidasFor.getCodMedida();
				
				// The start is formatted to whole seconds to match the TO_DATE pattern in the
				// query, so only links ending at that same second are found.
				String fecD =  formatter.format(pCenbdmMedidasFor.getFechaDesde());
				
				medidasData = CenbdmMedidas.read(conn, lCodMed);
				if (medidasData != null)
				{
					//Actualizamos el valor de "CODFOR" actual si tiene de ahora en adelante
					//Buscamos si hay una asociacion de ahora en adelante. Si la hay la actualizamos
					//la fecha de hasta con la fecha de desde.
					szWhere = "COD_MEDIDA = " + 
							  lCodMed + 
							  " AND FECHA_HASTA = TO_DATE(\'" + fecD + "\', 'yyyy-mm-dd hh24:mi:ss')";
					
					vResult = CenbdmMedidasFor.search(conn, szWhere, null);
					
					if(vResult.size() != 0){
						for(int i = 0; i < vResult.size(); i ++){
							pCenbdmMedidasForTemp = (CenbdmMedidasFor)vResult.elementAt(i);
				
							if (pCenbdmMedidasFor.isNullFechaHasta())
								pCenbdmMedidasForTemp.setNullFechaHasta();
							else
								pCenbdmMedidasForTemp.setFechaHasta(pCenbdmMedidasFor.getFechaHasta());
							pCenbdmMedidasForTemp.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
							pCenbdmMedidasForTemp.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
							pCenbdmMedidasForTemp.update(conn);
						}
						
						// When several links match, the last one processed sets the current
						// formula.
						medidasData.setCodForAct(pCenbdmMedidasForTemp.getCodFor());
					}else{
						// With no earlier adjoining link, the measure is left with no current
						// formula.
						medidasData.setNullCodForAct();
					}
					medidasData.update(conn);
					
					//Igualmente actualizamos la fecha hasta en las medidas disponibles
					szWhere = "COD_MEDIDA_CALC = " + lCodMed + " AND FECHA_HASTA = TO_DATE(\'" + fecD + "\', 'yyyy-mm-dd hh24:mi:ss')";
								
					// The same end-date extension is applied to the measure's available-measure
					// rows whose end equals this link's start.
					vResult = CenbdmMedidasDisp.search(conn, szWhere, null);
					
					if (vResult.size() != 0){
						for(int i = 0; i < vResult.size(); i ++){
							pCenbdmMedidasDisp = (CenbdmMedidasDisp)vResult.elementAt(i);
							
                            if (pCenbdmMedidasFor.isNullFechaHasta())
							    pCenbdmMedidasDisp.setNullFechaHasta();
                            else
                                pCenbdmMedidasDisp.setFechaHasta(pCenbdmMedidasFor.getFechaHasta());
                            pCenbdmMedidasDisp.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
                            pCenbdmMedidasDisp.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
							pCenbdmMedidasDisp.update(conn);
						}
					}
					
					//Borramos la medición en BDM_MEDICIONES_ATTR_MED
					szWhere = "COD_MEDIDA = " + lCodMed;
					// All CenbdmMedicionesAttrMed rows of the measure are deleted, whatever their
					// dates.
					vResult = CenbdmMedicionesAttrMed.search(conn, szWhere, null);
					
					for(int z = 0; z < vResult.size(); z ++){
						medicionesAttrMedData = (CenbdmMedicionesAttrMed)vResult.elementAt(z);
						medicionesAttrMedData.delete(conn);
					}
				}
			}
		
		    //Borramos la fórmula del histórico:
		    deleteForHistoric(data, conn, errorBundle);
		    
			String zSearch="COD_FOR = "+ data.get_Codfor();
			// Details are deleted before the header, which goes last.
			vRowFound = CenbdtForDet.search(conn, zSearch, "");
			if(vRowFound.size() != 0){
				for(int i = 0; i < vRowFound.size(); i ++){
					pCenbdtForDet = (CenbdtForDet)vRowFound.elementAt(i);
					pCenbdtForDet.delete(conn);
				}
			}
			pCenbdtFor.delete(conn);			
		}
		catch(GcgcCorruptedRegisterException e){
			conn.rollback();
			logInstance.error("Error ["+e.toString()+"]");
			logInstance.error(Exception_helper.getStackTrace(e));
			throw new CenBusinessRuleException(-100, CEN_ERR_CORRUPT_DATA, 
					 						   errorBundle.getString(CEN_ERR_CORRUPT_DATA), 
					 						   Exception_helper.getStackTrace(e));
		}

    	// Returns true only after the commit; every failure reaches the caller as an exception.
    	conn.commit();
        return true;
    }
    
    /**
     * Links the formula with the subformulas referenced in its details.
     * 
     * @param	rqHeader		The request header.
     * @param	lCodFor			Code of the formula.
     * @param	lstForDet		Vector of formulate details. (Vector of CenbdtForDet)
     */
    private static void assignFormulaSubformula(CenRqHeaderData rqHeader, 
    						                    Long lCodFor, 
    											Vector lstForDet) 
    											    throws CenBusinessRuleException, 
    											           SQLException
    {
    	CenbdtForSubfor pCenbdtForSubfor = null;
    	// Inserts one CenbdtForSubfor row for each distinct code found in the details. The codes
    	// are not checked here against existing formulas.
    	Vector lstSubFor = extractFormulaCodesList(rqHeader, lstForDet);
    	
    	for(int i = 0; i < lstSubFor.size(); i ++)
    	{
    		Long lCodSubFormula = (Long)lstSubFor.get(i);
    		        
    		pCenbdtForSubfor = new CenbdtForSubfor();
    		pCenbdtForSubfor.setCodFor(lCodFor);
    		pCenbdtForSubfor.setCodSubfor(lCodSubFormula);
    		pCenbdtForSubfor.setCodUsuarioAct(new Long(rqHeader.getUser().getId()).toString());
    		pCenbdtForSubfor.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
    		pCenbdtForSubfor.insert(rqHeader.getConn());
    	}
    }
    
    /**
     * Removes the subformula links of the given formula.
     * 
     * @param rqHeader The request header.
     * @param lCodFor Code of the formula.
     */
    private static void unassignFormulaSubformula(CenRqHeaderData rqHeader, 
    											  Long lCodFor) 
    											      throws CenBusinessRuleException, 
    											             SQLException
    {
    	Vector vCenbdtForSubfor = null;
    	CenbdtForSubfor pCenbdtForSubfor = null;
    	String szWhere = null;
    	
    	try
    	{
    		// Deletes every link row where this formula is the user. A corrupted register is
    		// passed to Exception_helper.convertToCenBusinessRuleException with the CorruptedData
    		// message.
    		szWhere = "COD_FOR = " + lCodFor;
	    	vCenbdtForSubfor = CenbdtForSubfor.search(rqHeader.getConn(), szWhere, null);
	        
	        for(int z = 0; z < vCenbdtForSubfor.size(); z ++)
	        {
	            pCenbdtForSubfor = (CenbdtForSubfor)vCenbdtForSubfor.get(z);
	            pCenbdtForSubfor.delete(rqHeader.getConn());
	        }
    	}
    	catch(GcgcCorruptedRegisterException e)
    	{
            Exception_helper.convertToCenBusinessRuleException(e, 
            												   -100, 
                								   			  	   CEN_ERR_CORRUPT_DATA, 
                								   			  	   rqHeader.getErrBundle().getString(CEN_ERR_CORRUPT_DATA));   
    	}
    }
    
    private static void assignFormulaMeasure(CenRqHeaderData rqHeader, 
    										 CenBdiFormulateData data, 
    										 Vector vCenbdmMedidasFor, 
    										 ArrayList aForToMeasure)
    										     throws BusinessRuleException, 
    										            SQLException
    {
    	CenbdmMedidasFor pCenbdmMedidasFor = null;
    	
    	//Enlazar nuevamente las medidas que estaban en la fórmula de partida.
		if(aForToMeasure.size() != 0){
    		CenBdiAssignForToMeasurementHelper.assignFormula(rqHeader, aForToMeasure, rqHeader.getErrBundle(), true);
			
			for(int x = 0; x < vCenbdmMedidasFor.size(); x ++){
				pCenbdmMedidasFor = (CenbdmMedidasFor)vCenbdmMedidasFor.get(x);
				
				pCenbdmMedidasFor.setCodFor(pCenbdmMedidasFor.getCodFor());
				pCenbdmMedidasFor.setCodMedida(pCenbdmMedidasFor.getCodMedida());
				pCenbdmMedidasFor.setFechaDesdeExtended(pCenbdmMedidasFor.getFechaDesde());
				pCenbdmMedidasFor.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				pCenbdmMedidasFor.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
				pCenbdmMedidasFor.setFechaHastaExtended(pCenbdmMedidasFor.getFechaHasta());
				pCenbdmMedidasFor.insert(rqHeader.getConn());						
			}
		}
    }

    private static void unassignFormulaMeasure(CenRqHeaderData rqHeader, 
									CenBdiFormulateData data,
									Vector vCenbdmMedidasFor, 
									ArrayList aForToMeasure) 
											throws SQLException, GcgcCorruptedRegisterException,
											BusinessRuleException
	{
    	CenbdmMedidasFor pCenbdmMedidasFor = null;
		CenBdiAssignForToMeasurementData forToMeasureData = null;
        Vector vCenbdtForSubfor = null;
        Vector vCenbdmMedidasForAux = null;
    	
		//Se necesitan las relaciones que se quieren eliminar de la formula con la medida. Se
		//buscan y se borran de la base de datos.
		vCenbdmMedidasFor.addAll(CenbdmMedidasFor.search(rqHeader.getConn(), 
								"COD_FOR = " + data.get_Codfor().longValue(), 
								null));						
		
		if(vCenbdmMedidasFor.size() != 0){
			for(int i = 0; i < vCenbdmMedidasFor.size(); i++){
                pCenbdmMedidasFor = (CenbdmMedidasFor)vCenbdmMedidasFor.get(i);
                
                forToMeasureData = new CenBdiAssignForToMeasurementData();
                forToMeasureData.setMeasureCode(pCenbdmMedidasFor.getCodMedida());
				forToMeasureData.setFormulaCode(pCenbdmMedidasFor.getCodFor());
				forToMeasureData.setFechaDesde(new java.sql.Timestamp(pCenbdmMedidasFor.getFechaDesde().getTime()));
				if(!pCenbdmMedidasFor.isNullFechaHasta()){                
					forToMeasureData.setFechaHasta(new java.sql.Timestamp(pCenbdmMedidasFor.getFechaHasta().getTime()));
				}
				            
                aForToMeasure.add(forToMeasureData);
				
				pCenbdmMedidasFor.delete(rqHeader.getConn());
			}
		}
									
		//Se cubre el árbol de dependencias para asociar la medida con los padres de la fórmula.
		String szWhere =  "LEVEL " + 
		  				  " <= (SELECT TO_NUMBER(VALOR) " +
		  				  " FROM CENBDT_GLOBAL_CTE" + 
						  " WHERE GLOBAL_CTE = " + "'BDM_MaxFormulaLevel'" + 
						  "   )" + 
						  "START WITH COD_SUBFOR = " + data.get_Codfor() +
						  "CONNECT BY PRIOR COD_FOR = COD_SUBFOR";
        
        try
        {
            vCenbdtForSubfor = CenbdtForSubfor.search(rqHeader.getConn(), szWhere, null);
        }
        catch(SQLException e){
        	// A cycle is tolerated here and treated as having no formulas above, so unlinking can
        	// finish. In updateFor the later cycle check then reports it.
        	if(e.toString().indexOf(ORA_CONNECT_BY_LOOP_IN_USER_DATA) == -1){
        		//Si el error no es BD CONNECT BY loop in user data lanzar excepción:
        		throw e;
        	}
        	//Si formula en ciclo se inicializa para que no falle el programa: 
        	vCenbdtForSubfor = new Vector(0);
        }
        
        if(vCenbdtForSubfor.size() != 0)
        {
            for(int i = 0; i < vCenbdtForSubfor.size(); i++)
            {
                //Se recorren cada una de las fórmulas relacionadas
                CenbdtForSubfor pCenbdtForSubfor = (CenbdtForSubfor)vCenbdtForSubfor.get(i);
                
                //Se buscan las medidas relacionadas
                vCenbdmMedidasForAux = CenbdmMedidasFor.search(rqHeader.getConn(), 
						"COD_FOR = " + pCenbdtForSubfor.getCodFor(),
						null);
                        
                if(vCenbdmMedidasForAux.size() != 0)
                {
                    //Se recorren las medidas encontradas
                    for(int j = 0; j < vCenbdmMedidasForAux.size(); j++)
                    {
                        //Se añaden a la lista de todas las medidas a desvincular
                        pCenbdmMedidasFor = (CenbdmMedidasFor)vCenbdmMedidasForAux.get(j);
                        
                        forToMeasureData = new CenBdiAssignForToMeasurementData();
                        forToMeasureData.setMeasureCode(pCenbdmMedidasFor.getCodMedida());
                        forToMeasureData.setFormulaCode(pCenbdmMedidasFor.getCodFor());
                        forToMeasureData.setFechaDesde(new java.sql.Timestamp(pCenbdmMedidasFor.getFechaDesde().getTime()));
                        if(!pCenbdmMedidasFor.isNullFechaHasta()){                
                            forToMeasureData.setFechaHasta(new java.sql.Timestamp(pCenbdmMedidasFor.getFechaHasta().getTime()));
                        }
                                    
                        aForToMeasure.add(forToMeasureData);
                    }
                }
            }
        }
		if(aForToMeasure.size() != 0)
		{
    		// Called with false over every recorded direct and inherited link, only when at least
    		// one was found.
    		CenBdiAssignForToMeasurementHelper.assignFormula(rqHeader, aForToMeasure, rqHeader.getErrBundle(), false);
		}
    }
    
    /**
    * Inserts the formula's historic when the formula model requires it.
    *
    * @param  data  The formula's data.
    * @param  conn  The JDBC connection object. The caller must take care of initialize and finalize it.
    * @param  errorBundle  ResourceBundle to keep information about country-language
    * @exception SQLException if an error ocurred while operating Database
    */
   private static void insertForHistoric(CenBdiFormulateData data, Connection conn, ResourceBundle errorBundle) 
   										throws SQLException, BusinessRuleException
   {
   	CenbdtForMod pCenbdtForMod = new CenbdtForMod();
   	CenbdtForHis pCenbdtForHis = new CenbdtForHis();
   	
   	// Keeps the history insert inside the caller's transaction.
   	conn.setAutoCommit(false);

   	//Comprobamos si el modelo de formulación requiere histórico
   	pCenbdtForMod = CenbdtForMod.read(conn, data.get_Codformod());
   	// A history row is written only when the formula model requires comments or has the technical
   	// description active. The row stores the comment, the header's display text and the technical
   	// description.
   	if (pCenbdtForMod.getComentObligatorio() || 
   		pCenbdtForMod.getDesTecActivo()){
   		pCenbdtForHis.newId(conn);

   		pCenbdtForHis.setCodFor(data.get_Codfor());
   		pCenbdtForHis.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
   		pCenbdtForHis.setCodUsuarioAct(String.valueOf(data.getUser().getId()));
   		
   		if (data.get_Comentario() == null){
   			pCenbdtForHis.setNullComentario();
   		}else{
   			pCenbdtForHis.setComentario(data.get_Comentario());
   		}
   		pCenbdtForHis.setValor(data.get_Desidistr());
   		if(data.get_DesTecnica() == null){
   			pCenbdtForHis.setNullDesTecnica();
   		}else{
   			pCenbdtForHis.setDesTecnica(data.get_DesTecnica());
   		}
   		
   		pCenbdtForHis.insert(conn);
   	}
   }

   /**
   * Deletes the formula's historic
   *
   * @param  data  The formula's data.
   * @param  conn  The JDBC connection object. The caller must take care of initialize and finalize it.
   * @param  errorBundle  ResourceBundle to keep information about country-language
   * @exception SQLException if an error ocurred while operating Database
   */
  private static void deleteForHistoric(CenBdiFormulateData data, Connection conn, ResourceBundle errorBundle) 
  										throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException
  {
	  Vector vResult = null;
  	CenbdtForHis pCenbdtForHis = new CenbdtForHis();
  	
  	conn.setAutoCommit(false);

  	// Deletes every history row of the formula.
  	vResult = CenbdtForHis.search(conn, "COD_FOR = " + data.get_Codfor(), "");
  	
  	for(int i = 0; i < vResult.size(); i ++){
  		pCenbdtForHis = (CenbdtForHis)vResult.elementAt(i);
  		pCenbdtForHis.delete(conn);
  	}
  }

  /**
   * Expands a given formula.
   * @param rqHeader The request header.
   * @param vCenbdtForDet A vector of CenbdtForDet
   * @return The final formula.
   * @exception SQLException
   * @exception CenBusinessRuleException
   */
  public static Vector expandFormula(CenRqHeaderData rqHeader, Vector vCenbdtForDet) throws SQLException, CenBusinessRuleException
  {
	  Vector vResult = null; 
	  CenbdtForDet pCenbdtForDet = null;
	  String szDesIdiSql = null;
	  String szFormulaCode = null;
	  String szDelimiter = null;
	  String szLog = null;
	  long lFormulaCode = 0;
	  long lCteMaxFormulaExpansions = 0;
	  long lExpansions = 0;
	  
	  //Para minimizar efectos colaterales sobre el vector de entrada.
	  vResult = new Vector(vCenbdtForDet);
	  
	  try
	  {
		  //Expandimos la fórmula.
		  szLog = "Formula Expandida: [";
		  // A reference is expanded only when a detail containing the marker is followed two
		  // places later by another marker detail, and the middle detail parses to a code. The
		  // three details are replaced in place by the subformula's details in ORDEN order. For
		  // example, [A, $#$, 7, $#$, B] with formula 7 made of [X, Y] becomes [A, X, Y, B].
		  for(int i = 0; i < vResult.size(); i++)
		  {
			  pCenbdtForDet = (CenbdtForDet)vResult.get(i);
			  szDesIdiSql = pCenbdtForDet.getDesIdiSql();
			  // Only details that are not expanded are appended to szLog, so the log shows the
			  // flattened text.
			  if(szDesIdiSql.indexOf(SUBFORMULA_DELIMITER) != -1)
			  {
				  // A marker in one of the last two positions makes get throw
				  // ArrayIndexOutOfBoundsException. It is caught below, and the list as expanded
				  // so far is returned, with szLog lacking its closing bracket.
				  pCenbdtForDet = (CenbdtForDet)vResult.get(i + 1);
				  szFormulaCode = pCenbdtForDet.getDesIdiSql();
				  
				  pCenbdtForDet = (CenbdtForDet)vResult.get(i + 2);
				  szDelimiter = pCenbdtForDet.getDesIdiSql();
				  if(szDelimiter.indexOf(SUBFORMULA_DELIMITER) != -1)
				  {
					  lFormulaCode = extractFormulaCode(szFormulaCode, 0);
					  if(lFormulaCode != -1)
					  {
						    //Incrementa el número de expansiones de fórmula:
						    lExpansions++;
							// The limit is reread on each expansion. A limit of zero or less turns
							// the check off, and any positive limit caps expansions across the
							// whole call, nested ones included.
							lCteMaxFormulaExpansions = CenBdiShared.getMaxFormulaExpansions();
							
							//Si supera el límite: 
							if(lCteMaxFormulaExpansions > 0 && lExpansions > lCteMaxFormulaExpansions)
							{
								Object[] errArg = {new Long(lCteMaxFormulaExpansions).toString()};
								throw new CenBusinessRuleException(100, 
											   "MaxFormulaExpansionsExceeded", 
								       	((CenBdiResourceBundle)rqHeader.getErrBundle()).getString("MaxFormulaExpansionsExceeded", 
								       			  							 errArg));
							}
							
						    // A code with no details returns an empty list, so the reference
						    // simply disappears from the result.
						    Vector vSubList = CenbdtForDet.search(rqHeader.getConn(), 
														 		  "COD_FOR = " + lFormulaCode,
														 		  "COD_FOR, ORDEN");
						  
						    //Eliminamos los 3 elementos que forman la referencia a la subfórmula.
						    vResult.remove(i);
						    vResult.remove(i);
						    vResult.remove(i);
						  
						    //Añadimos los elementos de la subfórmula.
						    vResult.addAll(i, vSubList);
						  
						    // Steps back so the first inserted detail is examined next, which
						    // expands references nested inside the subformula.
						    i--;
					  }
					  else
					  {
						  szLog += szDesIdiSql;
					  }
				  }
				  else
				  {
					  szLog += szDesIdiSql;
				  }
			  }
			  else
			  {
				  szLog += szDesIdiSql;
			  }
		  }
		  szLog += " ]";
	  }
	  catch(ArrayIndexOutOfBoundsException e)
	  {
		  Log.getInstance().error(Exception_helper.getStackTrace(e));
	  }
	  
	  //Loggeo de la fórmula obtenida.
	  Log.getInstance().detail(szLog);
	  
	  return vResult;
  }
  
  /**
   * Expands a given formula.
   * @param rqHeader The request header.
   * @param szDesIdiSql The formula to expand.
   * @return The final formula.
   * @exception SQLException
   * @exception CenBusinessRuleException
   */
  public static String expandFormula(CenRqHeaderData rqHeader, String szDesIdiSql) throws SQLException, CenBusinessRuleException
  {
	  String szResult = null; 
	  StringBuffer sbDesIdiSql = null;
	  String szSubDesIdiSql = null;
	  long lFormulaCode = 0;
	  int i = 0;
	  int j = 0;
	  long lCteMaxFormulaExpansions = 0;
	  long lExpansions = 0;
	  
	  szResult = new String(szDesIdiSql);
	  
	  //Expandir la fórmula.
	  i = szResult.indexOf(SUBFORMULA_DELIMITER);
	  // Replaces each reference of the form marker, code, marker with the stored SQL of that
	  // formula. A formula that is not found contributes an empty string. Scanning resumes at the
	  // same position, so references inside the inserted text are expanded too.
	  while(i != -1)
	  {
		  // The search for the closing marker starts at the last character of the opening one. For
		  // "$#$42$#$", i is 0, the search starts at 2 and finds j = 5, and the code text is "42".
		  j = szResult.indexOf(SUBFORMULA_DELIMITER, i + SUBFORMULA_DELIMITER.length() - 1);
		  // An opening marker with no closing one ends the loop and leaves that text untouched.
		  if(j == -1){
			  i = -1;
			  continue;
		  }
		  
		  lFormulaCode = extractFormulaCode(szResult.substring(i + SUBFORMULA_DELIMITER.length(), j), 0);
		  
		  // j moves to the last character of the closing marker, 7 in the example, so the text
		  // kept after the replacement starts at j + 1.
		  j = j + SUBFORMULA_DELIMITER.length() - 1;
		  
		  if(lFormulaCode != -1)
		  {
			  //Incrementa el número de expansiones de fórmula:
			  lExpansions++;
			  // Each reference counts once toward the same positive limit used by the vector
			  // version.
			  lCteMaxFormulaExpansions = CenBdiShared.getMaxFormulaExpansions();
			  
			  //Si supera el límite: 
			  if(lCteMaxFormulaExpansions > 0 && lExpansions > lCteMaxFormulaExpansions)
			  {
				  Object[] errArg = {new Long(lCteMaxFormulaExpansions).toString()};
				  throw new CenBusinessRuleException(100, 
							   "MaxFormulaExpansionsExceeded", 
						       ((CenBdiResourceBundle)rqHeader.getErrBundle()).getString("MaxFormulaExpansionsExceeded", 
						       		  								     	  errArg));
			  }
			  
			  CenbdtFor pCenbdtFor = CenbdtFor.read(rqHeader.getConn(), lFormulaCode);
		  	  
			  if(pCenbdtFor != null){
				  szSubDesIdiSql = pCenbdtFor.getDesIdiSql();
			  }else{
				  szSubDesIdiSql = "";
			  }
			  
			  sbDesIdiSql = new StringBuffer();
			  sbDesIdiSql.append(szResult.substring(0, i));
			  sbDesIdiSql.append(szSubDesIdiSql);
			  sbDesIdiSql.append(szResult.substring(j + 1, szResult.length()));
			  
			  szResult = sbDesIdiSql.toString();
			  
			  // Resumes at the start of the inserted text rather than after it, so nested
			  // references are expanded.
			  i = szResult.indexOf(SUBFORMULA_DELIMITER, i);
		  }
		  else{
			  // A non-numeric code is left in place, and scanning continues after its closing
			  // marker.
			  i = j + 1;
		  }
	  }
	  
	  //Loggeo de la fórmula obtenida.
	  Log.getInstance().detail("Formula Expandida: [ " + szResult + " ]");
	  
	  return szResult;
  }
  
  /**
   * Returns the codes of the subformulas referenced by the formula details.
   * @param rqHeader The request header.
   * @param vCenbdtForDet A vector of CenbdtForDet
   * @return Vector with the distinct subformula codes (Long).
   * @exception SQLException
   * @exception CenBusinessRuleException
   */
  public static Vector extractFormulaCodesList(CenRqHeaderData rqHeader, Vector vCenbdtForDet) throws SQLException, CenBusinessRuleException
  {
	  Hashtable htResult = new Hashtable(0); 
	  CenbdtForDet pCenbdtForDet = null;
	  String szDesIdiSql = null;
	  String szFormulaCode = null;
	  String szDelimiter = null;
	  Long loFormulaCode = null;
	  
	  try
	  {
		  //Recorremos los detalles buscando referencias a subfórmulas.
		  for(int i = 0; i < vCenbdtForDet.size(); i++)
		  {
			  pCenbdtForDet = (CenbdtForDet)vCenbdtForDet.get(i);
			  szDesIdiSql = pCenbdtForDet.getDesIdiSql();
			  if(szDesIdiSql.indexOf(SUBFORMULA_DELIMITER) != -1)
			  {
				  pCenbdtForDet = (CenbdtForDet)vCenbdtForDet.get(i + 1);
				  szFormulaCode = pCenbdtForDet.getDesIdiSql();
				  
				  pCenbdtForDet = (CenbdtForDet)vCenbdtForDet.get(i + 2);
				  szDelimiter = pCenbdtForDet.getDesIdiSql();
				  if(szDelimiter.indexOf(SUBFORMULA_DELIMITER) != -1)
				  {
					  loFormulaCode = new Long(extractFormulaCode(szFormulaCode, 0));
					  if(loFormulaCode.longValue() != -1)
					  {
						  if(!htResult.containsKey(loFormulaCode))
						  {
							  htResult.put(loFormulaCode, loFormulaCode);
						  }
					  }
				  }
			  }
		  }
	  }
	  catch(ArrayIndexOutOfBoundsException e)
	  {
		  Log.getInstance().error(Exception_helper.getStackTrace(e));
	  }
	  
	  return new Vector(htResult.values()); 
  }
  
  private static long extractFormulaCode(String szDesIdiSql, int index)
  {
  	int iFirstOcurrenceLastIndex = -1;
  	int iLastOcurrenceFirstIndex = -1;
  	String szFormulaCode = null;
  	long lFormulaCode = -1;
  	
  	try
  	{
  		// The whole text is first tried as a number, which is the usual case for the middle detail
  		// of a reference, so "42" gives 42. A failure is logged with its stack trace before the
  		// marker search below.
  		lFormulaCode = Long.parseLong(szDesIdiSql);
  		return lFormulaCode;
  	}
  	catch(NumberFormatException e)
  	{
  		Log.getInstance().error(Exception_helper.getStackTrace(e));
  	 }
	  
	// Otherwise the code is the text between the first marker at or after index and the next one.
	// For "x$#$15$#$y" the first marker is at 1, the search restarts at 3, the next marker is at
	// 6, and substring(4, 6) gives 15.
	iFirstOcurrenceLastIndex = szDesIdiSql.indexOf(SUBFORMULA_DELIMITER, index);
	  
	if(iFirstOcurrenceLastIndex == -1)
	{
		return -1;
	}
	
	iFirstOcurrenceLastIndex = iFirstOcurrenceLastIndex + SUBFORMULA_DELIMITER.length() - 1;
	  
	iLastOcurrenceFirstIndex = szDesIdiSql.indexOf(SUBFORMULA_DELIMITER, iFirstOcurrenceLastIndex);
	  
	if(iLastOcurrenceFirstIndex == -1)
	{
		return -1;
	}
	
	szFormulaCode = szDesIdiSql.substring(iFirstOcurrenceLastIndex + 1, iLastOcurrenceFirstIndex);
	  
	try
	{
		lFormulaCode = Long.parseLong(szFormulaCode);
	}
	catch(NumberFormatException e)
	{
		// A missing marker or a non-numeric code yields -1, which callers read as "not a
		// reference".
		lFormulaCode = -1;
	}
	
	return lFormulaCode;
  }
  
  /**
   * Regenerates the formulas concatenating the details texts.
   *
   * @param header Request header with the connection.
   * @param lstCodFor Formulas to rebuild.
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   */
  public static void rebuildFormulas(CenRqHeaderData header, List<Long> lstCodFor) throws SQLException, GcgcCorruptedRegisterException
  {
	  List<CenbdtForDet> lstForDet = null;
	  CenbdtFor pFor = null;
	  StringBuffer sbDesIdiSql = null;
	  StringBuffer sbDesIdiStr = null;
	  
	  // For each code, concatenates the SQL and display texts of its details in ORDEN order and
	  // writes them to the header. Codes with no header row are skipped, and a formula without
	  // details gets empty texts. Nothing is committed here, so the caller's transaction decides.
	  for(Long lCodFor : lstCodFor)
	  {
		  lstForDet = CenbdtForDet.search(header.getConn(),
				  						  "COD_FOR = " + lCodFor.longValue(),
				  						  "COD_FOR, ORDEN");
		  sbDesIdiSql = new StringBuffer();
		  sbDesIdiStr = new StringBuffer();
		  for(CenbdtForDet pForDet : lstForDet)
		  {
			  sbDesIdiSql.append(pForDet.getDesIdiSql());
			  sbDesIdiStr.append(pForDet.getDesIdiStr());
		  }
		  
		  pFor = CenbdtFor.read(header.getConn(), lCodFor);
		  if(pFor != null)
		  {
			  pFor.setDesIdiSql(sbDesIdiSql.toString());
			  pFor.setDesIdiStr(sbDesIdiStr.toString());
			  pFor.update(header.getConn());
		  }
	  }
}
  
  /**
   * 
   * @param conn Connection.
   * @return The refcode param of the current date referenced to the BBDD timezone.
   * @throws CenBusinessRuleException
   * @throws SQLException
   */
  public static String getFechaActualKey(Connection conn) throws CenBusinessRuleException, SQLException
  {
	  // Returns the reference code parameter held in RCP_FECHA_ACTUAL. applyMTZToFormula searches
	  // formula text for it.
	  return CenBdiRefCodParamHelper.getRefCodeParam(conn, RCP_FECHA_ACTUAL);
  }
  
  /**
   * 
   * @param szDesIdiSql The formula to apply.
   * @return true/false szDesIdiSql uses the date formulas.
   */
  public static boolean isUsingDateFunctions(String szDesIdiSql)
  {
	  // Null text gives false, and the match ignores case.
	  return szDesIdiSql != null && szDesIdiSql.toUpperCase().indexOf(DATE_FORMULAS_FUNCION) >= 0;
  }
	  
  /**
   * Applys the timezone adjusments to the date formulas of the formula details. If the timezone is null, not
   * positive or the reference timezone, no adjustment is applied.
   * @param conn Connection
   * @param lCodFor Formula code.
   * @param lIdTimeZone The timezone to apply.
   * @param szDefault Formula returned when no adjustment is applied; if null, the stored formula is returned.
   * @return The formula szDesIdiSql with the time adjustments.
   * @throws SQLException
   * @throws CenBusinessRuleException
   */
  public static String applyMTZToFormula(Connection conn, 
		  								 long lCodFor,
		  								 Long lIdTimeZone,
		  								 String szDefault)
		  									throws SQLException, CenBusinessRuleException
  {
	  boolean bInsideF8 = false;
	  long lF8Level = -1;
	  List<CenbdtForDet> lstForDet = null;
	  CenbdtFor pFor = null;
	  StringBuffer sbDesIdiSql = new StringBuffer();
	  String szDesIdiSqlDet = null;
	  String rcpFechaActualKey = null;
	  
	  // Adjusts only for a positive time zone that differs from the reference zone. Otherwise it
	  // returns szDefault, or the stored header SQL when szDefault is null, or an empty string
	  // when that header is missing.
	  if(lIdTimeZone != null && lIdTimeZone > 0 && 
		 lIdTimeZone.longValue() != CenBdiShared.getBdiIdZonaHorariaRef())
	  {
		  // The key is uppercased and compared with uppercased detail text, so matching ignores
		  // case. Only details that contain the key are emitted uppercased.
		  rcpFechaActualKey = getFechaActualKey(conn).toUpperCase();
		  
		  lstForDet = CenbdtForDet.search(conn, "COD_FOR = " + lCodFor, "ORDEN");
		  for(CenbdtForDet forDet : lstForDet)
		  {
			  szDesIdiSqlDet = String_helper.nullToEmpty(forDet.getDesIdiSql());
			  // A detail containing the date function opens "CENBDT_F_ZONA_TO_SRV_DATE(" before it
			  // and records its level. The call is closed with ", zone)" at the first later detail
			  // of lower level, or after the last detail. For example, with zone 5 and details at
			  // levels 1, 2 and 1, the call closes only at the end.
			  if(szDesIdiSqlDet.toUpperCase().indexOf(DATE_FORMULAS_FUNCION) >= 0)
			  {
				  sbDesIdiSql.append("CENBDT_F_ZONA_TO_SRV_DATE(");
				  bInsideF8 = true;
				  lF8Level = forDet.getNivel();
			  }
			  if(bInsideF8 && forDet.getNivel() < lF8Level)
			  {
				  sbDesIdiSql.append(", " + lIdTimeZone + ")");
				  bInsideF8 = false;
			  }
			  
			  // Inside an open call, the current-date key is wrapped as
			  // CENBDT_F_SRV_TO_ZONA_DATE(key, zone) wherever it appears in the detail.
			  if(bInsideF8 && szDesIdiSqlDet.toUpperCase().indexOf(rcpFechaActualKey) >= 0)
			  {
				  sbDesIdiSql.append(szDesIdiSqlDet.toUpperCase().
						  			 replace(rcpFechaActualKey,
						  			 		 "CENBDT_F_SRV_TO_ZONA_DATE(" + rcpFechaActualKey + ", " + lIdTimeZone + ")"));
			  }
			  else
			  {
				  sbDesIdiSql.append(szDesIdiSqlDet);
			  }
		  }
		  if(bInsideF8)
		  {
			  // Closes a call still open after the last detail.
			  sbDesIdiSql.append(", " + lIdTimeZone + ")");
		  }
	  }
	  else if(szDefault == null)
	  {
		  pFor = CenbdtFor.read(conn, lCodFor);
		  if(pFor != null)
		  {
			  sbDesIdiSql.append(pFor.getDesIdiSql());
		  }
	  }
	  else
	  {
		  sbDesIdiSql.append(szDefault);
	  }
		  
	  return sbDesIdiSql.toString();
  }
}
