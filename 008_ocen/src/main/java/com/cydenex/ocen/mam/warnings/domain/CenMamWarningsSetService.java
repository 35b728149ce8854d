package com.cydenex.ocen.mam.warnings.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.warnings.persistence.CenmamWarningAlarms;
import com.cydenex.ocen.mam.warnings.persistence.CenmamWarningData;
import com.cydenex.ocen.mam.warnings.servlets.CenMamWarningsRequestDOMImpl;
import com.cydenex.ocen.mam.warnings.servlets.CenmamWarningResultDOMImpl;
import com.cydenex.ocen.mam.warnings.servlets.ICenMamWarningsRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

/**
 * Service that inserts, modifies or deletes warning alarms and their data
 * as requested by the action of each type warning in the request.
 */
public final class CenMamWarningsSetService extends CenMamStandardService
{
  /**
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    return ObjectAnalyzer.toString(this,false,true);
  }
  /**
   * @param object ExecuteObject
   * @throws CenBusinessRuleException CenBusinessRuleException
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
  {
    // Stays false when the request has no warning list, so nothing is committed and the result
    // reports 0.
    int _NUMBER_OF_TYPE_WARNING = 0;
    ICenMamWarningsRequest                                                   request     = null;
    ICenMamWarningsRequest.WarningList                                       warning     = null;
    ICenMamWarningsRequest.WarningList.CenMamTypeWarnings                    typeWarning = null;
    Connection                                                                  conn        = null;
    boolean booWellDone = false;
    try
      {  // try

        conn    = object.getConnection();

        request = (CenMamWarningsRequestDOMImpl)object.getRequest();
        request.validateMandatoryFields();
        _loUserId = request.getUser().getId();
        
        warning  = request.getWarningList();
        if(warning != null)
	{ // if -- warning != null
          _NUMBER_OF_TYPE_WARNING = warning.getCenMamTypeWarningsCount();
          // An empty list leaves this true, so the commit still runs and the result reports 1.
          booWellDone = true;
	  // The loop stops after the first entry whose operation returns false. Entries after it are
	  // not processed.
	  for(int i = _ZERO; i < _NUMBER_OF_TYPE_WARNING & booWellDone; i++)
	    { // for -- i = ZERO; i < _NUMBER_OF_TYPE_WARNING; i++ //

              typeWarning = warning.getCenMamTypeWarnings(i);
	      // Diferentes ejecuciones dependiendo del atributo action
	      String strElection = verifyandgetAction(typeWarning);
	      // An entry with a missing or unrecognised action is skipped without clearing
	      // booWellDone, so it does not fail the request.
	      if(strElection != null)
	      { // if -- Insertar tipo advertencia
		if ("I".equalsIgnoreCase(strElection))
		{
		  booWellDone = insertTypeWarning(typeWarning, conn);
		}
		else 
		{ // else -- not insert....
		  if ("M".equalsIgnoreCase(strElection)) // if -- modify
		  {
                    booWellDone = modifyTypeWarning(typeWarning, conn);
		  }
		  else // 
		  {
		     // Only "D" can reach here, because verifyandgetAction returns null for anything other
		     // than I, M or D.
		     booWellDone = deleteTypeWarning(typeWarning, conn);
		  } // end of -- else  .. (modify/delete)
		} // end of -- not isert ..
	     } // end of -- if -- () != null ...
	} // end of -- for
    } // end of -- if -- warning != null

    // Changes are committed only when every processed entry succeeded. On failure this method
    // issues no commit.
    if (booWellDone) conn.commit();

    CenmamWarningResultDOMImpl result = (CenmamWarningResultDOMImpl)prepareXML(booWellDone);
    object.setBusinessObject(result);
 }// end of -- try --
 catch (InvalidRequest irex)
 { // catch -- InvalidRequest  --
   final String KEY       = "InvalidXMLFormat";
   // The bundle text is formatted with 0 as its argument.
   final String MESSAGE   = String_helper.format(object.getBundleValue("InvalidXMLFormat"),new Integer(_ZERO));
   throw Exception_helper.convertToCenBusinessRuleException(irex,_ERROR_BUSSINES_CODE,KEY,MESSAGE);

 } // end of -- catch -- InvalidRequest  -- 
 catch (SQLException sqlex)
 { // catch -- SQLException  --
   final String KEY       = "ErrorWhileOperatingDatabase";
   final String MESSAGE   = object.getBundleValue("ErrorWhileOperatingDatabase");
   throw Exception_helper.convertToCenBusinessRuleException(sqlex,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
 }
 catch (InvalidResult irsex)
 { // catch -- InvalidResult  --
   final String KEY       = "InvalidXMLFormat";
   final String MESSAGE   = object.getBundleValue("InvalidXMLFormat");
   throw Exception_helper.convertToCenBusinessRuleException(irsex,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
 } // end of -- catch -- InvalidResult  --

 catch (GcgcCorruptedRegisterException ex)
 { // catch -- GcgcCorruptedRegisterException --
   final String KEY     = _CORRUPTED_REGISTER;
   final String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
throw  Exception_helper.convertToCenBusinessRuleException(ex,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
 } // end of -- catch -- GcgcCorruptedRegisterException --
catch(InvalidValueFormatException IVFEx)
  {// catch -- InvalidValueFormatException --
   final String KEY     = "InvalidRequestXMLFormat";
   final String MESSAGE = object.getBundleValue("InvalidRequestXMLFormat");
   throw Exception_helper.convertToCenBusinessRuleException(IVFEx,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
  }// end of -- catch -- InvalidValueFormatException --
catch(MissingMandatoryFieldException MMFEx)
  {
    final String KEY     = "MissingMandatoryFieldInRequestXML";
   final String MESSAGE = object.getBundleValue("MissingMandatoryFieldInRequestXML");
   throw Exception_helper.convertToCenBusinessRuleException(MMFEx,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
  }
} // end of -- executeBusiness --
/**
	 * Procedimiento que actualiza la informaci&oacute;n de  aviso.
	 * @param typeWarning ICenMamWarningsRequest.WarningList.CenMamTypeWarnings
	 * @param conn Connection
 * @return boolean
 * @throws InvalidRequest InvalidRequest
 * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException
 * @throws SQLException SQLException
 */
	private boolean modifyTypeWarning(ICenMamWarningsRequest.WarningList.CenMamTypeWarnings typeWarning, Connection conn)
throws InvalidRequest, GcgcCorruptedRegisterException, SQLException 
	  { // method -- modifyTypeWarning(.. , ..)
	    boolean booWellDone = false;

	    // Objeto de persistencia .... 
CenmamWarningAlarms persistencia = new CenmamWarningAlarms();
persistencia.setIdWarningAlarm(typeWarning.getIdWarningAlarm());
	    
	    // The id is written into the filter as a quoted literal. The stored row is used only when
	    // exactly one row matches.
	    List warningAlarms = CenmamWarningAlarms.search(conn ,
								       new StringBuffer(_TAM)
								       .append("ID_WARNING_ALARM = '")
								       .append(persistencia.getIdWarningAlarm())
								       .append("'")
								       .toString(),
								       null);
	    if (((warningAlarms != null)   && 
		 (warningAlarms.size() == 1)  ) )
	      { // if -- warningAlarms != null && .size == 1
		CenmamWarningAlarms aux = (CenmamWarningAlarms)warningAlarms.get(0);
		// A stored type id that is not numeric makes parseLong throw NumberFormatException. A null
		// requested type id makes longValue throw NullPointerException.
		if (Long.parseLong(aux.getIdType()) != typeWarning.getIdType().longValue())
		  { // if -- aux.get..() != typeWarning.getIdType()
		    // When the type changes, the last warning date is nulled. Note that
		    // setWarningAlarmsPersistencia, called next, sets it again to the current time.
		    persistencia.setNullLastWarningDateTs();
		  } // if -- aux.get..() != typeWarning.getIdType()
	      } // if -- warningAlarms != null && .size == 1

	  // fields to insert into warning alarms
	  persistencia = this.setWarningAlarmsPersistencia(persistencia, typeWarning);	  

	  // The optimistic lock is copied from the row as it is stored now, so the update is checked
	  // against that version. If no row is found, no lock is set here.
	  CenmamWarningAlarms mamWarningAlarms = CenmamWarningAlarms.read(conn,typeWarning.getIdWarningAlarm());
	  if(mamWarningAlarms!=null)
	  persistencia.setOptimistLock(mamWarningAlarms.getOptimistLock());
	
	  booWellDone = persistencia.update(conn);
	  // Actualiza datos de aviso....
	  if (booWellDone)
	  { // if -- update warning alarms
	    // Data rows are replaced wholesale: all existing rows are deleted, then the request's list
	    // is inserted, so that list becomes the complete set.
	    booWellDone = deleteDatas(typeWarning.getIdWarningAlarm(), conn); 
	    if (booWellDone) 
	      { // if -- delete... datos de aviso
		// A request with no data-warning element leaves the alarm without data rows.
		final int SIZE = (typeWarning.getCenDataWarning() == null) ? _ZERO : typeWarning.getCenDataWarning().getIdDataCount();
		

		// Stops at the first failed insert. Rows already deleted or inserted are left uncommitted,
		// because executeBusiness skips the commit.
		for (int i = _ZERO; i < SIZE & booWellDone; i++) 
		{ // for -- SIZE --
		    booWellDone = insertData(typeWarning.getCenDataWarning().getIdData(i),
					     conn,
					     typeWarning.getIdWarningAlarm());
		} // end of -- for -- SIZE --
	      } // end of -- if -- delete ... datos de aviso
	  } // end of -- if -- update warning alarms
	    
	  return booWellDone;
	  } // end of method -- modifyTypeWarning(.. , ..)
/**
	 * Procedimiento que elimina un aviso
	 * @param typeWarning ICenMamWarningsRequest.WarningList.CenMamTypeWarnings
	 * @param conn Connection
 * @return boolean
 * @throws InvalidRequest InvalidRequest
 * @throws SQLException SQLException
 * @throws SQLException SQLException
 * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException
 * @throws InvalidRequest InvalidRequest
 */
	private static boolean deleteTypeWarning(ICenMamWarningsRequest.WarningList.CenMamTypeWarnings typeWarning, Connection conn)
throws InvalidRequest, SQLException, SQLException, GcgcCorruptedRegisterException, InvalidRequest  
	{ // method -- deleteTypeWarning(.. , ..)
	  boolean booWellDone = true;
	  // This check also guards the unboxing into deleteDatas' long parameter.
	  if(typeWarning.getIdWarningAlarm() != null)
	    {
	      // eliminamos los datas de aviso....
	      booWellDone = deleteDatas(typeWarning.getIdWarningAlarm(), conn); 
	       if (booWellDone) 
		 { // if -- booWellDone .. delete datas 
		   CenmamWarningAlarms persistencia = new CenmamWarningAlarms();
		   persistencia.setIdWarningAlarm(typeWarning.getIdWarningAlarm());
		 CenmamWarningAlarms mamWarningAlarms = CenmamWarningAlarms.read(conn,typeWarning.getIdWarningAlarm());
		   if(mamWarningAlarms!=null)
		   persistencia.setOptimistLock(mamWarningAlarms.getOptimistLock());
		   
		   booWellDone = persistencia.delete(conn);
		 } // end if -- booWellDone .. delete datas  
	      }// if -- id_warning_alarm is not null (is mandatory )
	   else  // if -- else .. id_warning_alarm is null (is mandatory ) 
	     { // else marca error de referencia incorrecta
	       // A missing id fails the entry, which stops the loop and prevents the commit.
	       booWellDone = false;
	     } // end of -- id_warning_alarm is null (es mandatory )

	   return booWellDone;
	 } // end of method -- deleteTypeWarning(.. , ..)
	/**
	 * B&uacute;squeda y eliminaci&oacute;n de datos de aviso
	 * @param loIdWarningAlarm long
	 * @param conn Connection
 * @return boolean
 * @throws InvalidRequest InvalidRequest
 * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException
 * @throws SQLException SQLException
 */
	private static boolean deleteDatas(long loIdWarningAlarm, Connection conn)
     throws InvalidRequest, GcgcCorruptedRegisterException, SQLException
    { // method -- deleteDatas(.. , ..)
      // With no matching rows, or a null search result, this returns true, so deleting an alarm
      // without data succeeds.
      boolean booWellDone = true;
      String strWhere = 
	new StringBuffer(_TAM)
	.append("ID_WARNING_ALARM = '")
	.append(loIdWarningAlarm)
	.append("'")
	.toString();
      List    lstDatas = CenmamWarningData.search(conn, strWhere, null);

      if (lstDatas != null) 
	{ //if -- lstDatas != null
	  CenmamWarningData dataToDelete = null;
	  final int SIZE = lstDatas.size();
	  // Stops at the first delete that returns false. Earlier deletes stay pending on the
	  // connection.
	  for(int i = _ZERO; i < SIZE & booWellDone; i++)
	    { // for -- i = ZERO; i < SIZE...
	      dataToDelete = (CenmamWarningData)lstDatas.get(i); 
	      booWellDone  = dataToDelete.delete(conn);
	      } // end of -- for -- i = ZERO; i < SIZE...
	  } // end if -- lstDatas != null
      return booWellDone;
    } // end of method -- deleteDatas(.. , ..)
/**
	 * Insert a new Type Warning
	 * @param typeWarning ICenMamWarningsRequest.WarningList.CenMamTypeWarnings
	 * @param conn Connection
 * @return boolean true -> well done; false -> error
 * @throws InvalidRequest InvalidRequest
 * @throws SQLException SQLException
 */
         private boolean insertTypeWarning(ICenMamWarningsRequest.WarningList.CenMamTypeWarnings typeWarning,
					  Connection                                                     conn)
                       throws InvalidRequest, SQLException
      { // method -- InsertTypeWarnings(.. , ..)
        boolean booReturn = true;
	boolean booSeguir = false;
        
	// Objeto de persistencia .... 
	CenmamWarningAlarms persistencia = new CenmamWarningAlarms();
	// Se genera un nuevo id .....
        persistencia.newId(conn);
	// Datos de control ..
	Date _dat_today = new java.sql.Date((new java.util.Date()).getTime());
	// The create date is set only on insert. The update fields are filled next, by
	// setWarningAlarmsPersistencia.
	persistencia.setCreateDateExtended(_dat_today);


	  // fields to insert into mam warnings alarms
	  persistencia = this.setWarningAlarmsPersistencia(persistencia, typeWarning);	  

	// The lookup uses the id from the request, not the newly generated one. A lock is copied only
	// if such a row already exists.
	CenmamWarningAlarms mamWarningAlarms = CenmamWarningAlarms.read(conn,typeWarning.getIdWarningAlarm());
	if(mamWarningAlarms!=null)
	persistencia.setOptimistLock(mamWarningAlarms.getOptimistLock());

	// insert .....
	booSeguir = persistencia.insert(conn);
	if (booSeguir)
	 { // if -- booSeguir
	   final ICenMamWarningsRequest.WarningList.CenMamTypeWarnings.CenDataWarning
	     dataWarning =                     typeWarning.getCenDataWarning();
	   
	   // A request with no data-warning element inserts just the alarm, and the result stays true.
	   if (dataWarning != null) 
	     { //if -- dataWarning != null
	       final int SIZE = dataWarning.getIdDataCount();
	       Long data = null;
	       for(int i = _ZERO; i < SIZE & booSeguir; i++) 
		 {  // for -- i...SIZE && success
		     data     = dataWarning.getIdData(i);
		     // Data rows are linked to the newly generated alarm id, not to any id in the request.
		     booSeguir = insertData(data, conn, persistencia.getIdWarningAlarm());
		 } // end of -- for -- i....SIZE && succes
              booReturn = booSeguir;
	   } // end of -- if _dataWarning != null

	 } // end of -- if -- booSeguir
	else
	  { // Error en la inserci&oacute;n del aviso
	    booReturn = false;
	  } // end of  -- Error en la inserci&oacute;n del aviso

        return booReturn;
      } // end of method -- InsertTypeWarnings(.. , ..)
/**
	 * Inserta un registro de dato de aviso
	 * @param data Long
	 * @param conn Connection
 * @param idWarningAlarm long
 * @return boolean
 * @throws SQLException SQLException
 * @throws InvalidRequest InvalidRequest
 */
          private boolean insertData(Long data, Connection conn, long idWarningAlarm)
	    throws SQLException, InvalidRequest
	      { // method -- insertData(.. , ..)
		// The value holds the current time in milliseconds. It is used as both create and update
		// date.
		Date _dat_today = new java.sql.Date((new java.util.Date()).getTime());
		CenmamWarningData persistencia = new CenmamWarningData ();
		
		persistencia.newId(conn);
		persistencia.setIdWarningAlarm(idWarningAlarm);
		// Ids are stored as decimal strings. A null entry in the request list throws
		// NullPointerException.
		persistencia.setIdData(new StringBuffer(_TAM).append(data.longValue()).toString());
		persistencia.setCreateDate(_dat_today);
		persistencia.setUpdateDate(_dat_today);
		persistencia.setUpdateUser(new StringBuffer(_TAM).append(_loUserId).toString());
		persistencia.setUpdateProgram(_CLASS_NAME);
		// New data rows start at lock version 1.
		persistencia.setOptimistLock(1L);
		
		return persistencia.insert(conn);
		
	      } // end of method -- insertData(.. , ..)
	/**
		 * Se verifica que el tag action es correcto si es as&iacute; entonces me devuelve
		 * el valor de ese tag, de otro modo retorna null
		 * @param cenMamTypeWarnings ICenMamWarningsRequest.WarningList.CenMamTypeWarnings
		 * @return java.lang.String con "I", "M" o "D", de otro modo retorna null
       * @throws InvalidRequest InvalidRequest
       */
         private static String 
	   verifyandgetAction(ICenMamWarningsRequest.WarningList.CenMamTypeWarnings cenMamTypeWarnings)
	   throws InvalidRequest 
	     { // method -- verifyandgetAction(ICenmamWarningsRequest ...)
	       String strReturn = null;
	      
		if (cenMamTypeWarnings != null)
		  { // if -- cenMamTypeWarnings != null
		      String aux = cenMamTypeWarnings.getAction();
		      // The match is case-insensitive. A null action matches none of these, so the method
		      // returns null.
		      if( "M".equalsIgnoreCase(aux) | 
			  "I".equalsIgnoreCase(aux) |
			  "D".equalsIgnoreCase(aux)   )
			{ // if -- is equals to I or M or D ..
			  // Upper-cased so that callers can compare with "I", "M" and "D".
			  strReturn = aux.toUpperCase();  
			} // end of -- if -- is equals ...
		  } // end of -- if -- cenMamTypeWarnings != null
		
	       return strReturn;
	     } // end of method -- verifyandgetAction(ICenmamWarningsRequest ...)
	/**
	 * Prepara el xml de salida
	 * @param booWellDone boolean
	 * @throws InvalidResult InvalidResult
 * @return isf.servlets.Result
 */
private static Result prepareXML(boolean booWellDone)
	 throws InvalidResult                             
    { // method -- prepareXML(.. .. )
      CenmamWarningResultDOMImpl result = new CenmamWarningResultDOMImpl();
      Long obLong = null;
      // The result is 1 when every entry succeeded and 0 otherwise, including when no list was
      // sent.
      if(booWellDone) obLong = new Long(1L);
	 else obLong = new Long(0L);

      result.setResult(obLong);
      return result;
    } // end of method -- prepareXML(.. .. )
	    /**
		 * Fills the warning alarm persistence object with the data of the type
		 * warning and the update control fields.
		 * @param persistencia CenmamWarningAlarms
       * @param typeWarning ICenMamWarningsRequest.WarningList.CenMamTypeWarnings
       * @throws InvalidRequest InvalidRequest
       * @return persistencia
       */
	     private CenmamWarningAlarms 
	       setWarningAlarmsPersistencia(CenmamWarningAlarms  persistencia , 
					    ICenMamWarningsRequest.WarningList.CenMamTypeWarnings typeWarning)
		 throws InvalidRequest  
		   { // method -- setWarningAlarmsPersistencia(... . ..)
		     // java.sql.Date castings....
		     Date datToday         =       new java.sql.Date((new java.util.Date()).getTime());
		 
		     persistencia.setIdAlarm(typeWarning.getIdAlarm());
		     // The type id is stored as a decimal string. A null type id throws
		     // NullPointerException.
		     persistencia.setIdType(new StringBuffer(_TAM).append(typeWarning.getIdType().longValue()).toString());
		     if(typeWarning.getDescriptionText() != null)
		       persistencia.setDescriptionText(typeWarning.getDescriptionText());
		     else persistencia.setNullDescriptionText();

		     persistencia.setPeriodicityHours(typeWarning.getPeriodicityHours());
		     persistencia.setPercentMax(typeWarning.getPercentMax());
		     // Only exactly 1 sets the flag. Any other value, 0 or not, clears it.
		     if(typeWarning.getActive() == 1)
		       persistencia.setActive(true);
		       else persistencia.setActive(false);

		     if (typeWarning.getDisableRecognized() == 1) 
		       persistencia.setDisableRecognized(true);
		     else 
			   persistencia.setDisableRecognized(false);
		     
		     // Absent optional fields are written as explicit nulls, so a modify clears any value
		     // stored before.
		     if ( typeWarning.getIdMailGroup() == null)
			   persistencia.setNullIdMailGroup();
		     else 
			   persistencia.setIdMailGroup(typeWarning.getIdMailGroup());
		     
		     if ( typeWarning.getIdGroup() == null)
			   persistencia.setNullIdElemGroup();
		     else
			   persistencia.setIdElemGroup(typeWarning.getIdGroup());
                     // Both insert and modify stamp the last warning date with the current time.
                     persistencia.setLastWarningDateTs(new Timestamp(datToday.getTime()));
		     persistencia.setUpdateDateExtended(datToday);
		     // _loUserId must already have been set by executeBusiness for this request.
		     persistencia.setUpdateUser(new StringBuffer(_TAM).append(_loUserId).toString());
		     persistencia.setUpdateProgram(_CLASS_NAME);
		     
		     return persistencia;
		   } // end of function -- setWarningAlarmsPersistencia(..}
	     /**
	      * @param object ExecuteObject
	      * @return Result
	      * @throws CenBusinessRuleException CenBusinessRuleException
	      */
	        protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
		{
		  // This returns whatever executeBusiness stored. When an exception prevented
		  // setBusinessObject, that is whatever the object held before.
		  Result result = (Result)object.getBusinessObject();
		return result;
		} // end of function -- getResult(..)
	      /** Class name, stored as the update program. */
	      private final String _CLASS_NAME        = this.getClass().getName();
	      /** User id of the request */
	      private long    _loUserId;
              /** Reference constant for external <b>BusinessRules</b> */
              private static final int     _ERROR_BUSSINES_CODE = -100;
              /** Constant */
              private static final int  _ZERO = 0;
              /** for corrupted register */
              private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
              /** initial size of StringBuffer */
              private static final int _TAM = 200;
} // end of class -- CenMamWarningsSetService
// end of file -- CenMamWarningsSetService.java
