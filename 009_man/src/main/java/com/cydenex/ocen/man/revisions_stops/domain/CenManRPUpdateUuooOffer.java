package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroUuoo;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferContratistas;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUnidadesObra;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUuoo;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUuooContr;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Updates the work unit data of an order from the contractor offer:
 * 	- Updates the unit price in the table CenmanEmOtPrUnidadesObra.
 * 	- Inserts the unit price into the table CenmanContrCuadroUuoo.
 * 	- Updates the totals in the table CenmanEmOtPrTotalUuoo.
 */
public class CenManRPUpdateUuooOffer extends CenManServlet 
{
	// -----------------------------------------------------------------------
  // Constants
  // -----------------------------------------------------------------------
	
	/**
	 * Servlet input parameter.
	 */
	private static final int _INPUT = 0;
	
	/**
	 * Error bussiness code.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	
	/**
	 * Error message for an invalid XML format.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	
	/**
	 * Error message.
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	
  /**
   * Table CenmanRpOferContratistas 
   */
  private static final String _TABLE_NAME = "CenmanRpOferContratistas";
  
	/**
   * Action name for deletions.
   */
  private static final String _DELETE = "DELETE";
  
/**
   * Action name for insertions.
   */
  private static final String _INSERT = "INSERT";

/**
   * Action name for updates.
   */
  private static final String _UPDATE = "UPDATE";


  /**
   * Error message.
   */
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
  
  /**
   * Constants to report error for state of the offer.
   */
  private static final String _BAD_STATE_CONTRACTOR_ASSIG 	= "ErrorBadStateContractorAssign";

  
  /**
   * Constants to report error for data mistmatch in the offer.
   */
  private static final String _BAD_STATE_CONTRACTOR_OFFER  = "ErrorBadStateContractorOffer";

  
  /********************************************************************/
  /*                      Constants for the SQL                       */
  /********************************************************************/
  
  private static final String _COD_ESTADO = "COD_ESTADO";
  private static final String _IN = " IN ";
  /**
   * Despite its name, this holds a single quote. It wraps text values such as COD_UNIDAD_OBRA in
   * the SQL filters.
   */
  private static final String _COMA = "'";
  private static final String _EQUAL = "=";
  private static final String _OPEN_PARENT = "(";
  private static final String _CLOSE_PARENT = ")";
  private static final String _COMA_SEP = ",";
  private static final String _ID_OFERTA = "ID_OFERTA";
  private static final String _AND = " AND ";
  private static final String _COD_CONTRATISTA = "COD_CONTRATISTA";
  private static final String _ID_OFER_CONTRAT = "ID_OFER_CONTRAT";
  private static final String _ID_OFER_ELEM = "ID_OFER_ELEM";
  private static final String _ID_UUOO_CONTR = "ID_UUOO_CONTR";
  private static final String _ID_OFER_UUOO = "ID_OFER_UUOO";
  private static final String _ID_OT = "ID_OT";
  private static final String _ID_PEDIDO = "ID_PEDIDO";
  private static final String _COD_UNIDAD_OBRA = "COD_UNIDAD_OBRA";
  
  /********************************************************************/
  /*                       Tables and Columns                         */
  /********************************************************************/
  
  /**
   * This constant is used for update on table
   * "CENMAN_EM_OT_PR_TOTAL_UUOO",
   */
  private static final String _TABLE_OT_PR_TOTAL_UUOO = "CenmanEmOtPrTotalUuoo";
  
  /**
   * This constant is used for updtae on table
   * "CENMAN_EM_OT_PR_UNIDADES_OBRA",
   */
  private static final String _TABLE_OT_PR_UNIDAD_OBRA = "CenmanEmOtPrUnidadesObra";
  
  /**
   * Used only to name the table in the error message of insertContrCuadroUuoo.
   */
  private static final String _TABLE_CONTR_CUADRO_UUOO = "CenmanContrCuadroUuoo";
  
  /**
   * Convert to string.
   * @return String
   */
  @Override
  public String toString()
  {
    return ObjectAnalyzer.toString( this, false, true );
  }

  
  /**
   * updateWorkUnitData
   * 
   * It modifies the imp_unidad collumn of the CENMAN_EM_OT_PR_UNIDADES_OBRA
   * table of ocem.
   * It modifies the CENMAN_EM_OT_PR_TOTAL_UUOO table of ocem.
   * It inserts a register into the CENMAN_CONTR_CUADRO_UUOO table of ocem.
   * 
   * @param pCenmanPedido order
   * @param object ExecuteObject
   * @param strClassName name of the calling program
   * @throws CenBusinessRuleException 
   * @throws InvalidRequest 
   * @throws GcgcCorruptedRegisterException 
   */
  public static void  updateWorkUnitData(CenmanPedido pCenmanPedido, ExecuteObject object, String strClassName ) 
  	throws CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException
  {
  	// Unit prices are written first so that getImpTotal, called from insertTotalUuoo, sums the new
  	// prices. Swapping these two calls would store totals built from the old prices.
  	udateImpUnidad(pCenmanPedido,object,strClassName);
  	insertTotalUuoo(pCenmanPedido,object,strClassName);
  }
  /**
   * It updates the registers of the CENMAN_EM_OT_PR_TOTAL_UUOO table of ocem.
   * 
   * @param pCenmanPedido order
   * @param object ExecuteObject
   * @param strClassName name of the calling program
   * @throws CenBusinessRuleException 
   * @throws InvalidRequest 
   * @throws GcgcCorruptedRegisterException 
   */
  private static void  insertTotalUuoo(CenmanPedido pCenmanPedido, ExecuteObject object, String strClassName) 
  	throws CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException
  {
  	// -----------------------------------------------------------------------
    // Setting parameters
    // -----------------------------------------------------------------------
    Connection conn 	   = object.getConnection();
    // Prefixing with "" turns the user id into the String stored as update user.
    String 	   strUserId = "" + object.getRequest().getUser().getId();

    
    try
    {
      // Resolved once and reused for every element below. If no contractor row exists, nothing is
      // updated and the exception escapes.
      long LOIDOFERCONTRAT = getIdOferContrat(pCenmanPedido , conn);
      

      CenmanRpOferElementos pCenmanRpOferElementos = null;
      CenmanEmOtPrTotalUuoo pCenmanEmOtPrTotalUuoo = null;
      CenmanRpOferUnidadesObra pCenmanRpOferUnidadesObra = null;
      Vector vec_work_units;
      vec_work_units = new Vector();
      Vector vec_offers;

      /**
       *   Extract all the maintentance elements in the contractor offer.
       */
      vec_offers = new Vector();
      // An offer with no elements leaves the loop empty, and no total row is touched.
      vec_offers = CenmanRpOferElementos.search(conn , _ID_OFERTA+_EQUAL+pCenmanPedido.getIdOferta(),null);
      
      
      long LOOFFERSSIZE = vec_offers.size();
      for(int i = 0; i < LOOFFERSSIZE; i++)
      {
      	pCenmanRpOferElementos=new CenmanRpOferElementos();
      	pCenmanRpOferElementos=(CenmanRpOferElementos)vec_offers.elementAt(i);
      	long loIdOferElem = pCenmanRpOferElementos.getIdOferElem();
      	long loIdOt = pCenmanRpOferElementos.getIdOt();
      	
      	vec_work_units.clear();
      	// Builds a filter such as (ID_OFER_CONTRAT=7) AND (ID_OFER_ELEM=3), so only this
      	// contractor's units for this element are read.
      	vec_work_units = CenmanRpOferUnidadesObra.search(conn , _OPEN_PARENT + _ID_OFER_CONTRAT + _EQUAL + LOIDOFERCONTRAT + _CLOSE_PARENT +
      			_AND        + _OPEN_PARENT + _ID_OFER_ELEM + _EQUAL + loIdOferElem + _CLOSE_PARENT,null );
      	 
      	 long LOWORKUNITSSIZE = vec_work_units.size();
      	 for(int j = 0; j < LOWORKUNITSSIZE; j++)
      	 {
      	 	pCenmanRpOferUnidadesObra=new CenmanRpOferUnidadesObra();
      	 	pCenmanRpOferUnidadesObra=(CenmanRpOferUnidadesObra)vec_work_units.elementAt(j);
          	 	
      	 	@SuppressWarnings("unused")
					long loNumPersonas = pCenmanRpOferUnidadesObra.getNumPersonas();
      	 	    	 	
      	
    	// The total row of the element's OT is read and rewritten once per offer work unit. Hours
    	// and persons therefore end as those of the last unit in the search result. With no units,
    	// the row is not touched.
    	pCenmanEmOtPrTotalUuoo  = CenmanEmOtPrTotalUuoo.read(conn, loIdOt);
      	pCenmanEmOtPrTotalUuoo.setUpdateDate(new Date(new java.util.Date().getTime()));
      	pCenmanEmOtPrTotalUuoo.setUpdateUser(strUserId);
      	pCenmanEmOtPrTotalUuoo.setUpdateProgram(strClassName);
      	// The total is recomputed from every unit row of the OT. Its SQL errors are wrapped inside
      	// getImpTotal with its own message rather than the one below.
      	pCenmanEmOtPrTotalUuoo.setImpTotal(getImpTotal(loIdOt,object,strClassName));
      	
      	// A null in the offer unit is copied as a null, not as zero.
      	if(pCenmanRpOferUnidadesObra.isNullNumHoras())
      	{
      		pCenmanEmOtPrTotalUuoo.setNullNumHoras();
      	}
      	else
      	{
      		pCenmanEmOtPrTotalUuoo.setNumHoras(pCenmanRpOferUnidadesObra.getNumHoras());
      	}
      	if(pCenmanRpOferUnidadesObra.isNullNumPersonas())
      	{
      		pCenmanEmOtPrTotalUuoo.setNullNumPersonas();
      	}
      	else
      	{
      		pCenmanEmOtPrTotalUuoo.setNumPersonas(pCenmanRpOferUnidadesObra.getNumPersonas());
      	}
      	   
      	// No commit or rollback is issued in this class. All steps run on the one connection taken
      	// from object.
      	pCenmanEmOtPrTotalUuoo.update(conn);
      	 }
      	 
      }
      
      
    }
    catch ( SQLException e )
    {
      // If an SQLException is produced, it is thrown as an Exception 
      // of CenBusinessRuleException class
      String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      // Formats the bundle text with the action and table names.
      String MESSAGE = String_helper.format( object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_INSERT, _TABLE_OT_PR_TOTAL_UUOO );
      throw Exception_helper.convertToCenBusinessRuleException( e, 
          _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, 
          MESSAGE);
    }
  }
  
  /**
   * Returns ID_OFER_CONTRAT of the contractor row matching the order's offer and contractor. Only
   * the first match is used. With no match, elementAt(0) throws ArrayIndexOutOfBoundsException,
   * which is not an SQLException and so reaches callers unwrapped.
   */
  public static long getIdOferContrat( CenmanPedido pCenmanPedido , Connection conn) throws SQLException 
  {
  	Vector vec_elementos=new Vector();
  	CenmanRpOferContratistas pCenmanRpOferContratistas =new CenmanRpOferContratistas();
  	// Builds a filter such as (ID_OFERTA=12) AND (COD_CONTRATISTA=4). Both values are concatenated
  	// without quotes.
  	vec_elementos=CenmanRpOferContratistas.search(conn , _OPEN_PARENT + _ID_OFERTA       + _EQUAL + pCenmanPedido.getIdOferta() + _CLOSE_PARENT +
  	        _AND        + _OPEN_PARENT + _COD_CONTRATISTA + _EQUAL + pCenmanPedido.getCodContratista() + _CLOSE_PARENT,null);
  	pCenmanRpOferContratistas  =(CenmanRpOferContratistas)vec_elementos.elementAt(0);
  	return pCenmanRpOferContratistas.getIdOferContrat();
  }
  
  
  /**
   * Update the imp_unidad collumn of the CenMan table EM_OT_PR_UNIDADES_OBRA.
   * @param pCenmanPedido order
   * @param object ExecuteObject
   * @param strClassName name of the calling program
   * @throws CenBusinessRuleException 
   * @throws InvalidRequest 
   */
  private static void udateImpUnidad( CenmanPedido pCenmanPedido, ExecuteObject object, String strClassName ) 
	throws CenBusinessRuleException, InvalidRequest
{
	// -----------------------------------------------------------------------
  // Setting parameters
  // -----------------------------------------------------------------------
  Connection conn 	   = object.getConnection();
  String 	   strUserId = "" + object.getRequest().getUser().getId();

  try
  {
    // The same contractor lookup as in insertTotalUuoo. It runs again here because each method
    // resolves it on its own.
    long LOIDOFERCONTRAT = getIdOferContrat(pCenmanPedido , conn);
    /*look for the work units of the offer*/
    
    Vector vecOfferUuoo = new Vector();
    // Each offer work unit carries the code that links it to the order's unit rows.
    vecOfferUuoo = CenmanRpOferUuoo.search(conn , _ID_OFERTA+_EQUAL+pCenmanPedido.getIdOferta() ,null);
    Vector vecOferUuooContr = new Vector();
    
    long LOELEMENTSIZE = vecOfferUuoo.size();
    
    CenmanRpOferUuooContr pCenmanRpOferUuooContr = null;
    CenmanRpOferUuoo  pCenmanRpOferUuoo          = null;
    for(int i = 0; i < LOELEMENTSIZE; i++)
    {
    	pCenmanRpOferUuoo = (CenmanRpOferUuoo)vecOfferUuoo.elementAt(i);
    	String strCodUnidadObra = pCenmanRpOferUuoo.getCodUnidadObra();
    	long loIdOferUuoo       = pCenmanRpOferUuoo.getIdOferUuoo();
    	
    	//Search for the imp_unidad in table RP_OFER_UUOO_CONTR
    	vecOferUuooContr = CenmanRpOferUuooContr.search(conn,_OPEN_PARENT + _ID_OFER_CONTRAT + _EQUAL + LOIDOFERCONTRAT + _CLOSE_PARENT +
    			                                        _AND        + _OPEN_PARENT + _ID_OFER_UUOO + _EQUAL  + loIdOferUuoo + _CLOSE_PARENT,null);
    	
    	long loOferUuooContrSize = vecOferUuooContr.size();
    	// Every matching price row triggers a full update and a new price-table row. With several
    	// rows, the last one's price remains in the unit rows.
    	for(int j = 0; j<loOferUuooContrSize; j++)
    	{
    		pCenmanRpOferUuooContr = (CenmanRpOferUuooContr)vecOferUuooContr.elementAt(j);
    		double doImpUnidad =  pCenmanRpOferUuooContr.getImpUnidad();
    		
    		//Update the Imp_unidad in the table CENMAN_EM_OT_PR_UNIDADES_OBRA
    		updateOtPrUnidadesObra(pCenmanPedido,doImpUnidad,strCodUnidadObra,object,strClassName);
    	}
    }
    
  }
  catch ( SQLException e )
  {
    // If an SQLException is produced, it is thrown as an Exception 
    // of CenBusinessRuleException class
    String KEY = _CANT_MAKE_ACTION_IN_TABLE;
    // SQLExceptions raised by updateOtPrUnidadesObra and insertContrCuadroUuoo also arrive here
    // and get this UPDATE message.
    String MESSAGE = String_helper.format( object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_UPDATE, _TABLE_OT_PR_UNIDAD_OBRA );
    throw Exception_helper.convertToCenBusinessRuleException( e, 
        _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, 
        MESSAGE);
  }
}
  /**
   * Update the imp_unidad collumn of the CenMan table EM_OT_PR_UNIDADES_OBRA.
   * @param pCenmanPedido order
   * @param doImpUnidad unit price
   * @param strCodUnidadObra work unit code
   * @param object ExecuteObject
   * @param strClassName name of the calling program
   * @throws CenBusinessRuleException 
   * @throws InvalidRequest 
   * @throws SQLException 
   */
  private static void  updateOtPrUnidadesObra( CenmanPedido pCenmanPedido,double doImpUnidad,String strCodUnidadObra, ExecuteObject object, String strClassName ) 
  	throws CenBusinessRuleException, InvalidRequest, SQLException
  {
  	// -----------------------------------------------------------------------
    // Setting parameters
    // -----------------------------------------------------------------------
    Vector 				 vecWorkUnits;
    vecWorkUnits = new Vector();
    
    Vector vec_offers = new Vector();
    Vector vecElementos;
    vecElementos = new Vector();
    
    Connection conn 	   = object.getConnection();
    String 	   strUserId = "" + object.getRequest().getUser().getId();

    try
    {      
      // The price is applied to the matching unit rows of every OT in the offer, not just one.
      vec_offers = CenmanRpOferElementos.search(conn , _ID_OFERTA+_EQUAL+pCenmanPedido.getIdOferta() ,null);
      CenmanEmOtPrUnidadesObra pCenmanEmOtPrUnidadesObra = null;
      CenmanRpOferElementos pCenmanRpOferElementos = null;
      long LOOFFERSSIZE = vec_offers.size();
      // Quotes in the code are doubled so the SQL literal stays closed
      String strCodUnidadObraSql = strCodUnidadObra == null ? null : strCodUnidadObra.replace("'", "''");
      for(int i = 0; i < LOOFFERSSIZE; i++)
      {
      	pCenmanRpOferElementos = new CenmanRpOferElementos();
      	pCenmanRpOferElementos = (CenmanRpOferElementos)vec_offers.elementAt(i);
      	long loIdOt = pCenmanRpOferElementos.getIdOt();
      	vecWorkUnits.clear();
      	 // Builds a filter such as (COD_UNIDAD_OBRA='AB1') AND (ID_OT=5), using the quote-doubled
      	 // code.
      	 vecWorkUnits = CenmanEmOtPrUnidadesObra.search(conn , _OPEN_PARENT+_COD_UNIDAD_OBRA+_EQUAL+_COMA+strCodUnidadObraSql+_COMA+_CLOSE_PARENT + _AND +
                   _OPEN_PARENT+_ID_OT+_EQUAL+loIdOt+_CLOSE_PARENT,null);
         
         long LOWORKUNITSIZE= vecWorkUnits.size();
         for(int j = 0; j<LOWORKUNITSIZE; j++)
         {
        	pCenmanEmOtPrUnidadesObra = new CenmanEmOtPrUnidadesObra();
      	 	pCenmanEmOtPrUnidadesObra = (CenmanEmOtPrUnidadesObra)vecWorkUnits.elementAt(j);
      	 	// Every matching row gets the same price, along with the current time, user and
      	 	// program.
      	 	pCenmanEmOtPrUnidadesObra.setImpUnidad(doImpUnidad);
      	 	pCenmanEmOtPrUnidadesObra.setUpdateDate(new Date(new java.util.Date().getTime()));
      	 	pCenmanEmOtPrUnidadesObra.setUpdateUser(strUserId);
      	 	pCenmanEmOtPrUnidadesObra.setUpdateProgram(strClassName);
      	 	pCenmanEmOtPrUnidadesObra.update(conn);
         }
         
      }
      
      // In each case has to be inserted the same Imp_unidad into the table CENMAN_CONTR_CUADRO_UUOO
      insertContrCuadroUuoo(object,strCodUnidadObra, pCenmanPedido.getIdPedido(), doImpUnidad, strClassName);
    }
  catch ( GcgcCorruptedRegisterException e )
  {
    // If a corrupted register is found, it is thrown as an Exception 
    // of CenBusinessRuleException class
    String KEY = _CORRUPTED_REGISTER;
    // Only corrupted-register errors are converted here. SQLExceptions go on to the caller, which
    // wraps them.
    String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
    throw Exception_helper.convertToCenBusinessRuleException( e, 
        _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, 
        MESSAGE);
  }
  
}
  
  /**
   * This method insert a register into the table CENMAN_CONTR_CUADRO_UUOO
   * @param object ExecuteObject
   * @param strCodUnidadObra work unit code
   * @param loIdPedido order id
   * @param doImpUnidad unit price
   * @param strClassName name of the calling program
   */
  private static void insertContrCuadroUuoo(ExecuteObject object,
                                             String strCodUnidadObra,
                                             long   loIdPedido,
                                             double doImpUnidad,
                                             String strClassName
                                             )
  	throws CenBusinessRuleException, InvalidRequest
	{
  	// -----------------------------------------------------------------------
    // Setting parameters
    // -----------------------------------------------------------------------
    Connection conn    = object.getConnection();
    String 	   strUserId = "" + object.getRequest().getUser().getId();
    
    try
    {
    	// A new row is inserted on every call, even when no unit row matched the code. Repeated
    	// runs add further rows for the same order and code.
    	CenmanContrCuadroUuoo pCenmanContrCuadroUuoo = new CenmanContrCuadroUuoo();
    	// A new key is taken before the values are set, so the row can be inserted as a new
    	// record.
    	pCenmanContrCuadroUuoo.newId(conn);
    	pCenmanContrCuadroUuoo.setCodUnidadObra(strCodUnidadObra);
    	pCenmanContrCuadroUuoo.setIdPedido(loIdPedido);
    	pCenmanContrCuadroUuoo.setImpUnidad(doImpUnidad);
    	// Creation and update dates are both set to the current time.
    	pCenmanContrCuadroUuoo.setCreateDate(new Date(new java.util.Date().getTime()));
    	pCenmanContrCuadroUuoo.setUpdateDate(new Date(new java.util.Date().getTime()));
    	pCenmanContrCuadroUuoo.setUpdateUser(strUserId);
    	pCenmanContrCuadroUuoo.setUpdateProgram(strClassName);
    	pCenmanContrCuadroUuoo.insert(conn);
    }
    catch ( SQLException e )
    {
      // If an SQLException is produced, it is thrown as an Exception 
      // of CenBusinessRuleException class
      String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      String MESSAGE = String_helper.format( object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_CONTR_CUADRO_UUOO );
      throw Exception_helper.convertToCenBusinessRuleException( e, 
          _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, 
          MESSAGE);
    }
    
	}
  
  
  /**
   * Returns the sum over all unit rows of OT loIdOt of unit price times number of units. For
   * example, rows 10.5 x 4 and 3 x 2 give 42 + 6 = 48. An OT with no unit rows gives 0.
   */
  private static double getImpTotal(long loIdOt ,ExecuteObject object, String strClassName ) 
          throws CenBusinessRuleException, InvalidRequest
         {
  // -----------------------------------------------------------------------
  // Setting parameters
  // -----------------------------------------------------------------------
  Connection conn = object.getConnection();
  String strUserId = "" + object.getRequest().getUser().getId();
  try
  {
      // Total cost as the sum of unit price times number of work units
      double doImpTotal = 0;
      double doImpUnidad = 0;
      double loNumUuoo = 0;
     
      CenmanEmOtPrUnidadesObra pCenmanEmOtPrUnidadesObra = null;
      Vector vecWorkUnits;
      vecWorkUnits = new Vector();
      // Filter such as (ID_OT=5). No other column narrows it, so every unit row of the OT counts.
      vecWorkUnits = CenmanEmOtPrUnidadesObra.search(conn , _OPEN_PARENT+_ID_OT+_EQUAL+loIdOt+_CLOSE_PARENT,null);
      
     long LOWORKUNITSIZE = vecWorkUnits.size();
     
     doImpTotal = 0;
     doImpUnidad = 0;
     loNumUuoo = 0;
      
      for(int j = 0; j < LOWORKUNITSIZE; j++)
      {
      	pCenmanEmOtPrUnidadesObra = new CenmanEmOtPrUnidadesObra();
      	pCenmanEmOtPrUnidadesObra = (CenmanEmOtPrUnidadesObra)vecWorkUnits.elementAt(j);
      	// A null unit price adds nothing to the total.
      	if(pCenmanEmOtPrUnidadesObra.isNullImpUnidad())
      	{
      	 doImpUnidad = 0;
      	}
      	else
      	{
      		doImpUnidad = pCenmanEmOtPrUnidadesObra.getImpUnidad();
      	}
      	if(pCenmanEmOtPrUnidadesObra.isNullNumUuoo())
        {
      		loNumUuoo = 0;
      	 }
      	else
      	 {
      		loNumUuoo = pCenmanEmOtPrUnidadesObra.getNumUuoo();
      	 }
      	
      	
      	loNumUuoo = pCenmanEmOtPrUnidadesObra.getNumUuoo();
      	
            doImpTotal = doImpTotal + doImpUnidad * loNumUuoo;
            
           
       }
     return doImpTotal;
    }
   catch ( SQLException e )
  {
      // If an SQLException is produced, it is thrown as an Exception 
     // of CenBusinessRuleException class
    String KEY = _CANT_MAKE_ACTION_IN_TABLE;
    // The message names an update of the unit table, although this method only reads.
    String MESSAGE = String_helper.format( object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_UPDATE, _TABLE_OT_PR_UNIDAD_OBRA );
   throw Exception_helper.convertToCenBusinessRuleException( e, 
      _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, 
       MESSAGE);
       }
 }
  
}
