package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanEvalFichaCriterios;
import com.cydenex.ocen.man.common.persistence.CenmanEvalFichaPatron;
import com.cydenex.ocen.man.common.persistence.CenmanEvaluacion;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmEvaluationCardResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEvaluationCardDeleteRequest;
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
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class contains the business logic and dataBase operations 
 * to delete the relation -{@link CenmanEvalFichaCriterios} associated to the -{@link CenmanEvalFichaPatron} to delete and the -{@link CenmanEvalFichaPatron} specified,
 * checking if it doesnt has -{@link CenmanEvaluacion} associated for deleting down the complete entity {@link CenmanEvaluacion}. 
 * This classes is Service of functionality. Hereforth 
 * this classes implements the class interface which contains 
 * the method <code>executeMaintenanceBusiness</code> which receives 
 * a Request entity and gives back a final persistence entity.<br>
 * The specific hierarchy of the persistence is: <br> 
 *  -{@link CenmanEvalFichaPatron} and <br>
 *    -{@link CenmanEvalFichaCriterios} associated
 *      -{@link CenmanEvaluacion}
 * <br>
 */
public class CenManEmEvaluationCardDeleteService extends CenManTraceService 
{
  /**
   * Constant with the Connection path to do the DB-access.
   */
  private final static String DB_PROFILE = "dbcenman";

   /**
   * This method receives the -{@link CenmanEvalFichaPatron} to delete and the Identifier of -{@link CenmanEvalFichaPatron} parents to delete and atenee to create the document XML,
   * which will be able to give back the delete -{@link CenmanEvalFichaPatron} and Data of the parent list. This method does the
   * receiving -{@link ICenManEmEvaluationCardDeleteRequest} parsed to juditiously
   * obtain all the data (update) of the  -{@link CenmanEvalFichaPatron} parent the 
   * Identifier of the EvaluationCard to delete (and all his family) adn put them to delete, created the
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
    ICenManEmEvaluationCardDeleteRequest card = null;
    
    // class which implements the Structure input document.
    ICenManEmEvaluationCardResult result = new CenManEmEvaluationCardResultDOMImpl();
    
    // parameter strWhereToDelete:  objects tosearch are specified at where clause and deleted together. 
    String  strWhereToDelete = null;
    
    // Vector which will have all the tables which their data need to be deleted.
    Vector listTablesToDelete = new Vector();
    
    // this mandatory fields can "eat" the next exception:   
    // InvalidValueFormatException, MissingMandatoryFieldException, but
    // is not likely by the reason of his are numerical. The real
    // comes from the definition of the mandatory fields (global definition and 
    // structural, based on structure-Distributed Client document input of an EvaluationCard)
    card = (ICenManEmEvaluationCardDeleteRequest) objRequest;

    // verify the mandatory fields of the request.
    card.validateMandatoryFields();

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
    ICenManEmEvaluationCardDeleteRequest.EvaluationCard evaluationCard = null;
    
    
    // is the identifier of the user for tracing of the all check and update data.
    String strUserId = new String("") + objRequest.getUser().getId();

    try {
      // set logic begin of unit work with isolation level
      conn.setAutoCommit(false);
      
      evaluationCard = card.getEvaluationCard();
      // obtain de data to DataBase entities.
      // can be happen exceptions
      pCenmanEvalFichaPatron = obtainParameterRequest(evaluationCard, conn, resourceBundle);
      
      //check if there is a related evaluation to the card to delete. If this occur, a exception will throw.
      checkIfCardCanDelete(conn, pCenmanEvalFichaPatron.getIdFicha(), resourceBundle);

      strWhereToDelete= "ID_FICHA = " + pCenmanEvalFichaPatron.getIdFicha();

      //all table name of the classes
      listTablesToDelete.addElement("com.cydenex.ocen.man.common.persistence.CenmanEvalFichaCriterios");

      //delete the registers related of the table to delete
      CenManMethodShared.deleteRelatedObjects(conn,
                                              listTablesToDelete,
                                              strWhereToDelete);
      
      // delete paternal row
      pCenmanEvalFichaPatron.delete(conn);
      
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
   * This method mapp the data from  -{@link ICenManEmEvaluationCardDeleteRequest} to the
   *  -{@link CenmanEvalFichaPatron} Data-Object Data.
   * @param    node EvaluationCard segment of the request.
   * @return   -{@link CenmanEvalFichaPatron} Data-Object Data.
   * @exception {@link InvalidRequest} if the -{@link CenmanEvalFichaPatron}'s name data is invalid. 
   * @exception {@link SQLException} if there is a problem with the dataBase access.
   */
  private CenmanEvalFichaPatron obtainParameterRequest(ICenManEmEvaluationCardDeleteRequest.EvaluationCard node, Connection conn, ResourceBundle resourceBundle) throws
   InvalidRequest, SQLException, CenBusinessRuleException {
    
    // class to return 
    CenmanEvalFichaPatron pCenmanEvalFichaPatron = null;
    
    // Variables to obtain the data from EvaluationCard document
    Long  loIdFicha  = null;
    Long  loOptimistLock = null;

    loIdFicha = node.getIdFicha();
    loOptimistLock = node.getOptimistLock();

    
    // if the key is null, 0 is used instead.
    
    if ( (loIdFicha == null) )
    {
      loIdFicha = new Long(0);
    }
    
    // using the keys then to find the unic entity object in DataBase.
    pCenmanEvalFichaPatron = CenmanEvalFichaPatron.read(conn, loIdFicha);
    
    // if is not find, throw an "Cant find entity error". 
    if (pCenmanEvalFichaPatron == null) {
      throw new CenBusinessRuleException(-100, resourceBundle.getString("CantFindEntity"), resourceBundle.getString("CantFindEntity"));
    }
    
    
    // OptimisticLock value.
    if ( loOptimistLock == null) {
      pCenmanEvalFichaPatron.setNullOptimistLock();
    }
    // if is different to null, give me the time stamp of 
    // acording of the previous data stored of a previous find, and
    // give back for comparing the data (with the optimistLock feature).
    else {
      pCenmanEvalFichaPatron.setOptimistLock(loOptimistLock);
    }
    
    // return data.
    return pCenmanEvalFichaPatron;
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
  
  /**
   *Check if there is a related evaluation to the card to delete. If this occur, a exception will throw.
   * @param    conn -{@link Connection} dataBase connection. 
   * @param    loIdCard -{@link CenmanEvalFichaPatron} to check. 
   * @exception {@link CenBusinessRuleException} if exist related evaluation with the card to delete.  
   * @exception {@link SQLException} if there is a problem with the dataBase access.
   */
   private void checkIfCardCanDelete(Connection conn, long loIdCard, ResourceBundle resourceBundle) throws CenBusinessRuleException, SQLException{
			String query="ID_FICHA = " + loIdCard;
			long loNumEvaluation=CenmanEvaluacion.countByCriteria(conn, query);
			if(loNumEvaluation > 0){
				throw new CenBusinessRuleException(-100, resourceBundle.getString("ErrorCantDeleteCard"), resourceBundle.getString("ErrorCantDeleteCard"));
			}
	 }
  
  private final String _strClassName = this.getClass().getName();
  
}
