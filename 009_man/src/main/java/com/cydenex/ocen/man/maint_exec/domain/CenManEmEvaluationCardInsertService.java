package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanEvalCriterios;
import com.cydenex.ocen.man.common.persistence.CenmanEvalFichaCriterios;
import com.cydenex.ocen.man.common.persistence.CenmanEvalFichaPatron;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmEvaluationCardResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEvaluationCardInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEvaluationCardResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class contains the business logic and dataBase operations 
 * to insert a new -{@link CenmanEvalFichaCriterios} relation associated to the -{@link CenmanEvalFichaPatron} specified.
 * This classes is Service of functionality. Hereforth 
 * this classes implements the class interface which contains 
 * the method <code>executeMaintenanceBusiness</code> which receives 
 * a Request entity and gives back a final persistence entity.<br>
 * The specific hierarchy of the persistence is: <br> 
 *  -{@link CenmanEvalFichaPatron} and <br>
 *    -{@link CenmanEvalFichaCriterios} associated
 * <br>
 */
public class CenManEmEvaluationCardInsertService extends CenManTraceService 
{
  /**
   * Constant with the Connection path to do the DB-access.
   */
  private final static String DB_PROFILE = "dbcenman";

   /**
   * This method receives the -{@link CenmanEvalFichaPatron} to insert and the Identifier of -{@link CenmanEvalFichaPatron} parents to established the relation and atenee to create the document XML,
   * which will be able to give back the new -{@link CenmanEvalFichaPatron} and Data of the parent list
   * to establish the requirements and be explicit to insert just one independant reference.
   * This method does the
   * receiving -{@link ICenManEmEvaluationCardInsertRequest} parsed to juditiously
   * obtain all the data (update) of the  -{@link CenmanEvalFichaPatron} father the 
   * Identifier (and all the required table information) of the EvaluationCard to relate- 
   * insert to at the storing, created the
   * resulting document as  -{@link CenManEmEvaluationCardResultDOMImpl} and
   * a Structure as  -{@link ICenManEmEvaluationCardResult}.
   * All the data to store will be stored in -{@link CenmanEvalFichaPatron} objects.  
   * @param        objRequest -{@link Request} ETM object
   * @return       Input document as {@link Result}.
   * @exception 	 {@link InvalidValueFormatException} if some value to update but on string
   *               format is wrong (an String to boolean, characters to number, data-string
   *               with bad or inexisting format, etc).
   * @exception 	 {@link MissingMandatoryFieldException} if the key to search of -{@link CenmanEvalFichaPatron}
   *               is not specified.
   * @exception		 {@link DeviceException} if there's breakdown with the resource bundle 
   *               to get application bundle to conform the in-->out document with the
   *               errors involved.
   * @exception		 {@link InvalidRequest} if is not possible to preview this exception, 
   *               another exception of this type happen, take place in the query.
   * @exception		 {@link CenBusinessRuleException} if is not possible to preview this exception, 
   *               another exception of this type happen, take place in the query.
   * @exception		 {@link GcgcCorruptedRegisterException} if is not possible to preview this 
   *               exception, another exception of this type happen, take place in the query.
   * @exception		 {@link InvalidResult} if is not possible to preview this exception, 
   *               another exception of this type happen, take place in  the query.
   * @exception		 {@link SQLException} if is not possible to preview this exception, 
   *               another exception of this type happen, take place in the query.
   * @exception		 {@link GcqsQuerySystemException} if is not possible to preview this exception, 
   *               another exception of this type happen, take place in the query.
   */
  @Override
  public Result executeMaintenanceBusiness(Request objRequest) throws
   InvalidValueFormatException, MissingMandatoryFieldException,
   DeviceException, InvalidRequest,
   CenBusinessRuleException, GcgcCorruptedRegisterException,
   InvalidResult, SQLException, GcqsQuerySystemException {

    // cen used JDBC Connection to bee able to do operations on dataBase.
    Connection conn = null;
    
    // Segments Iterators -ETM query protocol ETM- for
    // building the tree of the XML document of input.
    ICenManEmEvaluationCardResult.EvaluationCard        rEvaluationCard        = null;
    ICenManEmEvaluationCardResult.EvaluationCard.CriterioList    rCriterioList    = null;
    ICenManEmEvaluationCardResult.EvaluationCard.CriterioList.Criterio rCriterio = null;
    // calss which implements the Structure input document.
    ICenManEmEvaluationCardInsertRequest newCard = null;
    
    // class which implements the Structure input document.
    ICenManEmEvaluationCardResult result = new CenManEmEvaluationCardResultDOMImpl();
    
    // this mandatory fields can "eat" the next exception:   
    // InvalidValueFormatException, MissingMandatoryFieldException, but
    // is not likely by the reason of his are numerical. The real
    // comes from the definition of the mandatory fields (global definition and 
    // structural, based on structure-Distributed Client document input of an EvaluationCard)
    newCard = (ICenManEmEvaluationCardInsertRequest) objRequest;

    // verify the mandatory fields of the request.
    newCard.validateMandatoryFields();

    // required for showing the error through the User
    ResourceBundle resourceBundle = obtainBundle(objRequest);

    // If I can get to here is because the Document traced and Structurally
    // if I implement my own interface of the class, this means, I will has
    // authorized and gotted the interface implemented. Though the document
    // was formed, the work of my code will be to assume the real control 
    // of the parsing and constraint:
    
    // get and verify persistence-access for the database
    conn = (Connection) Pool.getInstance().getConnection(DB_PROFILE, _strClassName);
    
    // CenmanEvalFichaPatron data
    CenmanEvalFichaPatron pCenmanEvalFichaPatron = null;
    // Criterios data
    CenmanEvalFichaCriterios pCenmanEvalFichaCriterios = null;

    // Container of the User data (from DataBase definition).
    ICenManEmEvaluationCardInsertRequest.EvaluationCard evaluationCard = null;
    // Criterios and normative data
    ICenManEmEvaluationCardInsertRequest.EvaluationCard.CriterioList criterioList = null;
    // Criterios 
    ICenManEmEvaluationCardInsertRequest.EvaluationCard.CriterioList.Criterio criterio = null;
    
    
    // is the identifier of the user for tracing of the all check and update data.
    String strUserId = new String("") + objRequest.getUser().getId();

    try {
      // set logic begin of unit work with isolation level
      conn.setAutoCommit(false);
      
      evaluationCard = newCard.getEvaluationCard();
      // obtain de data to DataBase entities.
      // can be happen exceptions
      pCenmanEvalFichaPatron = obtainParameterRequest(evaluationCard);

      // set the simple metadata information
      setSimpleData(pCenmanEvalFichaPatron, strUserId, conn);
      
      // verifications
      verifyViewData(pCenmanEvalFichaPatron, resourceBundle, objRequest);
      
      verificationsEvaluationCard(pCenmanEvalFichaPatron, resourceBundle);

      //Modify father (is needed)

      pCenmanEvalFichaPatron = specificOperations(pCenmanEvalFichaPatron);
      
      verifyIndex(pCenmanEvalFichaPatron, resourceBundle, objRequest, conn);
      
      // insert paternal row
      pCenmanEvalFichaPatron.insert(conn);
      
      // operate in the List segment of data-type (here Criterios)
      criterioList = evaluationCard.getCriterioList();

      int int_criterioNumber = criterioList.getCriterioCount();

      for (int int_i = 0; int_i < int_criterioNumber; int_i++) {
        criterio = criterioList.getCriterio(int_i);
        pCenmanEvalFichaCriterios = obtainParameterRequest(criterio);

        // set the simple metadata information
        setSimpleData(pCenmanEvalFichaCriterios, new Long(pCenmanEvalFichaPatron.getIdFicha()), strUserId, conn);

        // OPTIONAL: verifications
        verificationsCriterion(pCenmanEvalFichaCriterios, resourceBundle, conn);

        // insert row
        pCenmanEvalFichaCriterios.insert(conn);
      } // end for each forEach criterios

      // create and inject the data to the result document
      rEvaluationCard = new ICenManEmEvaluationCardResult.EvaluationCard();


      // load data to the Structure corresponding of the document and give it
      // back to the AppServer framework and the Web caller
      // (to present it).
      rEvaluationCard.setIdFicha(new Long(pCenmanEvalFichaPatron.getIdFicha()));
      rEvaluationCard.setOptimistLock(new Long(pCenmanEvalFichaPatron.getOptimistLock()));

      result.setEvaluationCard(rEvaluationCard);

      conn.commit();   
      
      // return the result.
      return result;
    }
    catch (SQLException sqle) { 
      Log.getInstance().error(sqle.toString());
      conn.rollback();
      // give back the user exception after the logHandler work.
      throw sqle; 
    }
    finally {
      conn.rollback();
      // free dataBase connection
      Pool.getInstance().freeConnection(DB_PROFILE, _strClassName, conn);
    }
    
  } // end method executeMaintenanceBusiness
  
  /**
   * This method mapp the data from  -{@link ICenManEmEvaluationCardInsertRequest} to the
   *  -{@link CenmanEvalFichaPatron} Data-Object Data.
   * @param    node EvaluationCard segment of the request.
   * @return   -{@link CenmanEvalFichaPatron} Data-Object Data.
   * @exception {@link InvalidRequest} if the -{@link CenmanEvalFichaPatron}'s name data is invalid. 
   * @exception {@link SQLException} if there is a problem with the dataBase access.
   */
  private CenmanEvalFichaPatron obtainParameterRequest(ICenManEmEvaluationCardInsertRequest.EvaluationCard node) throws
   InvalidRequest, SQLException {
    
    // class to return 
    CenmanEvalFichaPatron pCenmanEvalFichaPatron = new CenmanEvalFichaPatron();
    
    // Variables to obtain the data from EvaluationCard document
    String  strCodFicha  = null;
    Long  loIdNodoGestion  = null;
    String  strDesFicha  = null;
    Double  doValMinAcept  = null;

    strCodFicha = node.getCodFicha();

    loIdNodoGestion = node.getIdNodoGestion();

    strDesFicha = node.getDesFicha();

    doValMinAcept = node.getValMinAceptab();

    
    // if the data to obtain is null, they will be pointed with
    // null value on data object.
    if ( (strCodFicha == null) ) {
      pCenmanEvalFichaPatron.setNullCodFicha();
    }
    else  {
      pCenmanEvalFichaPatron.setCodFicha(strCodFicha);
    }

    if ( (loIdNodoGestion == null) ) {
      pCenmanEvalFichaPatron.setNullIdNodoGestion();
    }
    else  {
      pCenmanEvalFichaPatron.setIdNodoGestion(loIdNodoGestion);
    }

    if ( (strDesFicha == null) ) {
      pCenmanEvalFichaPatron.setNullDesFicha();
    }
    else  {
      pCenmanEvalFichaPatron.setDesFicha(strDesFicha);
    }

    if ( (doValMinAcept == null) ) {
      pCenmanEvalFichaPatron.setNullValMinAceptab();
    }
    else  {
      pCenmanEvalFichaPatron.setValMinAceptab(doValMinAcept);
    }

    // return data.
    return pCenmanEvalFichaPatron;
  }
  
  
  /**
   * This method mapps the data from  -{@link ICenManEmEvaluationCardInsertRequest} to the
   *  -{@link CenmanEvalFichaCriterios} Data-Object Data.
   * @param    node Criterio segment of the request.
   * @return   -{@link CenmanEvalFichaCriterios} Data-Object Data.
   * @exception {@link InvalidRequest} if the -{@link CenmanEvalFichaPatron}'s name data is invalid. 
   * @exception {@link SQLException} if there is a problem with the dataBase access.
   */
  private CenmanEvalFichaCriterios obtainParameterRequest(ICenManEmEvaluationCardInsertRequest.EvaluationCard.CriterioList.Criterio node) throws
   InvalidRequest, SQLException {
    
    // class to return 
    CenmanEvalFichaCriterios pCenmanEvalFichaCriterios = new CenmanEvalFichaCriterios();
    
    // Variables to obtain the data from EvaluationCard document
    Long  loIdCriterio  = null;
    Double  doValPeso  = null;

    loIdCriterio = node.getIdCriterio();

    doValPeso = node.getValPeso();

    
    // if the data to obtain is null, they will be pointed with
    // null value on data object.
    if ( (loIdCriterio == null) ) {
      pCenmanEvalFichaCriterios.setNullIdCriterio();
    }
    else  {
      pCenmanEvalFichaCriterios.setIdCriterio(loIdCriterio);
    }

    if ( (doValPeso == null) ) {
      pCenmanEvalFichaCriterios.setNullValPeso();
    }
    else  {
      pCenmanEvalFichaCriterios.setValPeso(doValPeso);
    }

    // return data.
    return pCenmanEvalFichaCriterios;
  }

  /**
   * This method does the setting of many data information associated to the register to insert
   * in -{@link CenmanEvalFichaPatron} object.
   * @param    pCenmanEvalFichaPatron -{@link CenmanEvalFichaPatron} object.
   * @param    strUserId -{@link User} identifier.
   * @exception {@link InvalidRequest} if the -{@link CenmanEvalFichaPatron}'s name data is invalid. 
   * @exception {@link SQLException} if there is a problem with the dataBase access.
   */
  private void setSimpleData(CenmanEvalFichaPatron pCenmanEvalFichaPatron, String strUserId, Connection conn) 
    throws InvalidRequest, SQLException {


      // get and set a new ID.
      pCenmanEvalFichaPatron.newId(conn);

	  

      pCenmanEvalFichaPatron.setCreateDate( new Date( (new java.util.Date()).getTime() ) );
	  

 
      pCenmanEvalFichaPatron.setUpdateDate( new Date( (new java.util.Date()).getTime() ) );
    
	      

    // traces
    pCenmanEvalFichaPatron.setUpdateUser(strUserId);
    pCenmanEvalFichaPatron.setUpdateProgram(_strClassName);

    return;
  
  }


    /**
   * This method does the setting of many data information associated to the register to insert
   * in -{@link CenmanEvalFichaCriterios} object.
   * @param    pCenmanEvalFichaCriterios -{@link CenmanEvalFichaCriterios} object.
   * @param    strUserId -{@link User} identifier.
   * @exception {@link InvalidRequest} if the -{@link CenmanEvalFichaPatron}'s name data is invalid. 
   * @exception {@link SQLException} if there is a problem with the dataBase access.
   */
  private void setSimpleData(CenmanEvalFichaCriterios pCenmanEvalFichaCriterios, Long loIdFicha, String strUserId, Connection conn) 
    throws InvalidRequest, SQLException {


      // get and set a new ID.
      pCenmanEvalFichaCriterios.newId(conn);

	  

      pCenmanEvalFichaCriterios.setCreateDate( new Date( (new java.util.Date()).getTime() ) );
	  

 
      pCenmanEvalFichaCriterios.setUpdateDate( new Date( (new java.util.Date()).getTime() ) );
    
	      

    // traces
    pCenmanEvalFichaCriterios.setUpdateUser(strUserId);
    pCenmanEvalFichaCriterios.setUpdateProgram(_strClassName);
    // set key data
    pCenmanEvalFichaCriterios.setIdFicha(loIdFicha);

    return;
  
  }

    // method for obtainning the User Language Resource Bundle
  private ResourceBundle obtainBundle(Request  objRequest) 
    throws DeviceException, InvalidRequest 
  {
    // Get the language for traduction reference
    String strLanguage = objRequest.getLanguage().getLanguageCode();
    // Get the Country for more especification
    String strCountry  = objRequest.getCountry().getCountryCode();
    
    // define the ressource bundle
    ResourceBundle resourceBundle = null;
 
    
    // get the resource bundle language depending on the selected language
    // that the user chose.
    resourceBundle = ResourceBundle.getBundle(
      "com.cydenex.ocen.util.bundle.CenManResourceBundle", 
      new Locale(strLanguage, strCountry) );
  
    return resourceBundle;
  
  } // end method obtainBundle


  // ---------------------------------------------------------------------------------------------------------------------

  // optional verifications
  protected void verificationsEvaluationCard(CenmanEvalFichaPatron pCenmanEvalFichaPatron, ResourceBundle resourceBundle) throws SQLException, CenBusinessRuleException, InvalidRequest  {


    
    return;
  }

  // optional verifications
  protected void verificationsCriterion(CenmanEvalFichaCriterios pCenmanEvalFichaCriterios, ResourceBundle resourceBundle, Connection conn) throws SQLException, CenBusinessRuleException, InvalidRequest  {

      CenmanEvalCriterios pCenmanEvalCriterios = null;
      CenmanEvalCriterios criterios = pCenmanEvalCriterios;
      pCenmanEvalCriterios = CenmanEvalCriterios.read(conn, pCenmanEvalFichaCriterios.getIdCriterio());
      
      // if the criterion is not found, throw a "criterion doesn't exist" error. 
      if (pCenmanEvalCriterios == null) {
        throw new CenBusinessRuleException(-100, resourceBundle.getString("ErrorCriterionDoesntExist"), resourceBundle.getString("ErrorCriterionDoesntExist"));
      }
      
    return;
  }

  protected void verifyViewData(CenmanEvalFichaPatron pCenmanEvalFichaPatron, ResourceBundle resourceBundle, Request objRequest) throws SQLException, CenBusinessRuleException, InvalidRequest, DeviceException, MissingMandatoryFieldException, InvalidValueFormatException, InvalidResult, GcqsQuerySystemException  {
    


    // hook for subclasses: no view verification by default.

    return;
  }
  
  // verify if the index won't be violated
    protected void verifyIndex(CenmanEvalFichaPatron pCenmanEvalFichaPatron, ResourceBundle resourceBundle, Request objRequest, Connection conn) throws SQLException, CenBusinessRuleException, InvalidRequest, DeviceException, MissingMandatoryFieldException, InvalidValueFormatException, InvalidResult, GcqsQuerySystemException  {
		//Check if some row already has the same card code
	  	
	  	// single quotes are doubled so the code can't break out of the literal
	  	String strCodFicha = String.valueOf(pCenmanEvalFichaPatron.getCodFicha()).replace("'", "''");
	  	String query = "COD_FICHA='" + strCodFicha + "'";
	  	long loEncontrado = CenmanEvalFichaPatron.countByCriteria(conn, query);
	  	if (loEncontrado > 0) {
	  		throw new CenBusinessRuleException(-100, resourceBundle.getString("ErrorCodEvaluationCardExist"), resourceBundle.getString("ErrorCodEvaluationCardExist"));
	  	}

  		return;
  	}
  
  // optional specific operation  
  protected CenmanEvalFichaPatron specificOperations(CenmanEvalFichaPatron pCenmanEvalFichaPatron) throws SQLException, CenBusinessRuleException  {
  
    // default return: the same object no ampliation of this operation.
    // child-class can increment this functionality (modify the same pCenmanEvalFichaPatron father, operate with him and return him, 
    // or return other class object (other than the father). 
    // attention: if other classes are returned, is likely the re-ordering of the inserting of the children
    return pCenmanEvalFichaPatron;
  }

  
  private final String _strClassName = this.getClass().getName();
  
}
