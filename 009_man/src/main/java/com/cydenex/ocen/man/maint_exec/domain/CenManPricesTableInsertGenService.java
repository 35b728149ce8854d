package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanCpGenerico;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanCpGenericoCat;
import com.cydenex.ocen.man.maint_exec.servlets.CenManPricesTableGenResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManPricesTableGenInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManPricesTableGenResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * CenManPricesTableInsertGenService.java
 * Service for create a pricesTable.
 *
 */
public class CenManPricesTableInsertGenService extends CenManStandardService
{
  //@todo Externalize database resources
  // Database profile.
  private static final String DB_PROFILE = "dbcenman";
    
  
  // Resource bundle keys
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final int _INPUT = 0;
  
  // Error codes
  /**
   * Business error code
   */
  //TODO: Revisar este codigo
  private static final int _ERROR_BUSSINES_CODE = -100;
  /**
   * Business error key.
   */
  private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
  /**
   * Business error key.
   */
  private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";
  /**
   * Business error key.
   */
  private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
  /**
   * Business error key.
   */
  private static final String _ERROR_SECTION = "ErrorNoSection";

  /**
   * For create a new pricesTable
   *
   * @param object ExecuteObject     Holds the connection and the request with the cenManPricesTableGen xml.
   * @exception CenBusinessRuleException
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    /********************************/
    /* TRATAR DE DENTRO DE METODO */
    /********************************/
    try {
    	executeBusinessImpl(object);
    } catch (CenBusinessRuleException cexc) {
    	/* Se deshacen los cambios producidos en la base de datos */
        rollback(object);
    	throw cexc;
    } catch(InvalidRequest e) { 
      /********************************/
      /* InvalidRequestException */
      /********************************/
      /* Se deshacen los cambios producidos en la base de datos */
      rollback(object);
      e.printStackTrace();

      String KEY = _INVALID_XML_FORMAT;
      String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
  	} catch(InvalidResult e) { 
      /********************************/
      /* InvalidResultException */
      /********************************/
      /* Se deshacen los cambios producidos en la base de datos */
      rollback(object);
      e.printStackTrace();

      String KEY = _INVALID_XML_FORMAT;
      String MESSAGE = object.getBundleValue(KEY);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    } catch(GcgcCorruptedRegisterException e) { 
      /********************************/
      /* GcgcCorruptedRegisterException */
      /********************************/
      /* Se deshacen los cambios producidos en la base de datos */
      rollback(object);
      e.printStackTrace();

      String KEY = _CORRUPTED_REGISTER;
      String MESSAGE = object.getBundleValue(KEY);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    } catch(MissingMandatoryFieldException e){ 
      /********************************/
      /* MissingMandatoryFieldException */
      /********************************/
      /* Se deshacen los cambios producidos en la base de datos */
      rollback(object);
      e.printStackTrace();

      treatXmlFormatException(e, object);
  	} catch(InvalidValueFormatException exc) {
  	  /************************************/
  	  /* InvalidValueFormatException      */
  	  /************************************/
  	  rollback(object);
  	  exc.printStackTrace();
  	  Log.getInstance().error(exc.toString());
  	  String KEY = _INVALID_XML_FORMAT;
  	  // Build the message
  	  String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
  	  throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
  	}
  	catch (SQLException exc) {
      /* Se deshacen los cambios producidos en la base de datos */
      rollback(object);
      
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
    }
    catch (GcqsQuerySystemException exc) {
      /* Se deshacen los cambios producidos en la base de datos */
      rollback(object);
      
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_CALLING_QS), object.getBundleValue(_ERROR_CALLING_QS));
    }
  }
	
  public Result executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException {  	
  	CenManPricesTableGenResultDOMImpl result = new CenManPricesTableGenResultDOMImpl();

    object.getConnection().setAutoCommit(false);
    result = insertaCuadro(object);
    return result;
  }
  
  
  /**
   * For create a new pricesTable
   *
   * @param object ExecuteObject     Holds the connection and the request with the cenManPricesTableGen xml.
   * @return CenManPricesTableGenResultDOMImpl     The ids and optimist locks of the inserted tables
   * @exception CenBusinessRuleException
   * @exception SQLException
   * @exception InvalidRequest
   * @exception InvalidResult
   * @exception MissingMandatoryFieldException
   * @exception InvalidValueFormatException
   */
  private CenManPricesTableGenResultDOMImpl insertaCuadro(ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException {
    /*************************************************/
    /* Data declaration                              */
    /*************************************************/
  	ICenManPricesTableGenResult.CenManPricesTableGen rCenManPricesTableGen = null;
  	CenManPricesTableGenResultDOMImpl result = new CenManPricesTableGenResultDOMImpl();
  	
  	ICenManPricesTableGenInsertRequest insertRequest = null;
  	/* Verifica mandatory fields */
  	insertRequest = ((ICenManPricesTableGenInsertRequest)object.getRequest());
  	insertRequest.validateMandatoryFields();

    // Entities
    CenmanCpGenerico pCenmanCpGenerico = null;
	CenmanCpGenericoCat pCenmanCpGenericoCat = null;

    // Fields
    Long loIdNodo = null;
    String strCodCuadro = null;
    String strDesCuadro = null;
    String strCodEstado = null;
    String strPeriodo = null;
    Boolean boFlagGenerico = null;
    
    /* For each categorias table*/
    String strCodCategoria = null;
    String strTipoHora = null;
    int int_categories = 0;


    ICenManPricesTableGenInsertRequest.CenManPricesTableGen cenmanPricesTableGen = null;
    ICenManPricesTableGenInsertRequest.CenManPricesTableGen.CenManCategoriesGen cenmanCategoriesGen = null;
    ICenManPricesTableGenInsertRequest.CenManPricesTableGen.CenManCategoriesGen.CenManCategoryGen cenmanCategoryGen = null;

    ResourceBundle resourceBundle = null;
		resourceBundle = object.getBundle();

	/***********************************************/
    /* Insert                                      */
    /***********************************************/
    try { 
	  object.getConnection().setAutoCommit(false);
      int nElement = insertRequest.getCenManPricesTableGenCount();
      if ((nElement == 0)) {
      	throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
              object.getBundleValue(_ERROR_SECTION), 
              object.getBundleValue(_ERROR_SECTION));
      }
      
      for (int nCount=0; nCount < nElement ; nCount ++){
        cenmanPricesTableGen = insertRequest.getCenManPricesTableGen(nCount);
  	    loIdNodo = cenmanPricesTableGen.getIdNodo();
  	    strCodCuadro = cenmanPricesTableGen.getCodCuadroGen();
  	    strDesCuadro = cenmanPricesTableGen.getDesCuadroGen();
  	    strCodEstado = cenmanPricesTableGen.getCodEstado();
  	    strPeriodo = cenmanPricesTableGen.getPeriodo();
  	    boFlagGenerico = cenmanPricesTableGen.getFlagGenerico();
  	    
  	    checkCode(strCodCuadro, object);
  	    pCenmanCpGenerico = new CenmanCpGenerico();
  	    pCenmanCpGenerico.newId(object.getConnection());
  	    
  	    java.sql.Date dtToday = new java.sql.Date((new java.util.Date()).getTime());
  	    pCenmanCpGenerico.setTsCreateDate(dtToday);
  	    pCenmanCpGenerico.setTsUpdateDate(dtToday);
  	    pCenmanCpGenerico.setUpdateUser("" + object.getRequest().getUser().getId());
  	    pCenmanCpGenerico.setUpdateProgram(this. getClass().getName());
        
  	    pCenmanCpGenerico.setIdNodo(loIdNodo);
  	    pCenmanCpGenerico.setCodCuadro(strCodCuadro);
  	    pCenmanCpGenerico.setDesCuadro(strDesCuadro);
  	    pCenmanCpGenerico.setPeriodo(strPeriodo);
  	    pCenmanCpGenerico.setCodEstado(strCodEstado);

  	    if (boFlagGenerico == null) {
  	      // Default value
  	      pCenmanCpGenerico.setFlagGenerico(true);
  	    } else {
  	      // Value read from request
  	      pCenmanCpGenerico.setFlagGenerico(boFlagGenerico);
  	    }
  	    pCenmanCpGenerico.insert(object.getConnection());
  	    /* Create one row  for each categoria */
  	    cenmanCategoriesGen = cenmanPricesTableGen.getCenManCategoriesGen();
  	    if (cenmanCategoriesGen != null) {
  	      int_categories = cenmanCategoriesGen.getCenManCategoryGenCount();
  	      for(int int_j = 0; int_j < int_categories; int_j++) {
  	        cenmanCategoryGen = cenmanCategoriesGen.getCenManCategoryGen(int_j);
  	        strCodCategoria = cenmanCategoryGen.getCodCategoria();
  	        strTipoHora = cenmanCategoryGen.getTipoHora();
  	        pCenmanCpGenericoCat = new CenmanCpGenericoCat();
  	        pCenmanCpGenericoCat.newId(object.getConnection());
  	        
  	        dtToday = new java.sql.Date((new java.util.Date()).getTime());
  	        pCenmanCpGenericoCat.setTsCreateDate(dtToday);
  	        pCenmanCpGenericoCat.setTsUpdateDate(dtToday);
  	        pCenmanCpGenericoCat.setUpdateUser("" + object.getRequest().getUser().getId());
  	        pCenmanCpGenericoCat.setUpdateProgram(this. getClass().getName());
  	        
  	        pCenmanCpGenericoCat.setIdCuadroGen(pCenmanCpGenerico.getIdCuadroGen());
  	        pCenmanCpGenericoCat.setCodCategoria(strCodCategoria);
  	        pCenmanCpGenericoCat.setCodTipoHora(strTipoHora);
  	        pCenmanCpGenericoCat.insert(object.getConnection());
  	      }
  	    }
  	    
        // Synching result
        rCenManPricesTableGen = new ICenManPricesTableGenResult.CenManPricesTableGen();
        rCenManPricesTableGen.setIdCuadroGen(new Long(pCenmanCpGenerico.getIdCuadroGen()));
        rCenManPricesTableGen.setOptimistLock(new Long(pCenmanCpGenerico.getOptimistLock()));
        result.addCenManPricesTableGen(rCenManPricesTableGen);
        object.setBusinessObject(result);
      }
      
      object.getConnection().commit();
      
      return result;
    }
	catch (SQLException sqle) {
	  // Has to rollback all the changes made till that moment  
	  Log.getInstance().error(sqle.toString());
	  object.getConnection().rollback();
	  throw sqle;
    } finally {
	  // Roll back anything not committed.
	  object.getConnection().rollback();
    }
      
  }

  
  /**
   * CheckCode
   *
   * @param strCodCuadro String  code of pricesTable
   * @param object ExecuteObject  Holds the database connection
   * @exception SQLException
   * @exception CenBusinessRuleException
   */
  private void checkCode(String strCodCuadro, ExecuteObject object) throws CenBusinessRuleException, SQLException {
    Vector listOfPricesTables = null;
    try {
    ResourceBundle resourceBundle = null;
	resourceBundle = object.getBundle();
    // Quotes are doubled so the code stays inside the SQL literal
    listOfPricesTables = CenmanCpGenerico.search(object.getConnection(), "cod_cuadro='" + (strCodCuadro == null ? null : strCodCuadro.replace("'", "''")) + "'", "");
    if (listOfPricesTables.size() > 0) {
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
      		object.getBundleValue("ErrorCodePricesTableExists"),
      		object.getBundleValue("ErrorCodePricesTableExists"));
    }
    return;
   } catch(SQLException e){
   	throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
   }
  }
  
  /**
   * Returns the result stored as business object.
   *
   * @param object ExecuteObject  Holds the business object built by the execution.
   * @return Result the results of the business execution.
   */
  protected Result getResult(ExecuteObject object){
  	ICenManPricesTableGenResult result = (ICenManPricesTableGenResult) object.getBusinessObject();
  	return result;
  }  

  //TODO ver si algunos o la mayoria de los siguientes metodos se pueden extraer fuera.
  /***************************************************************/
  /* Metodos aux                                                 */
  /***************************************************************/
  /**
   * Treat an Exception relatied to the creation of the XML document
   */
  private static void treatXmlFormatException(Exception e, ExecuteObject object)  throws CenBusinessRuleException {
    String KEY_ERR = _INVALID_XML_FORMAT;
    String MESSAGE = object.getBundleValue(KEY_ERR);
    // Si se ha producido un error de formato, se deshacen los cambios hasta ese momento
  	object.rollback();

  	throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY_ERR, MESSAGE);
  }
  
  /**
   * Roolback
   */
  private static void rollback (ExecuteObject object) throws CenBusinessRuleException {
  	try {
    	object.getConnection().rollback();
  	} catch (SQLException e) {
    	throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
  	}
  	return;
  }

  
  
}
