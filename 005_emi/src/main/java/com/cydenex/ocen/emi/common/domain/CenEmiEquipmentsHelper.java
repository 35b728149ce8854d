package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfacesData;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Helper class for the operations DeleteCheck of Equipments.
 * This class evaluates if the specific records (Elementos) can or can't be deleted.
 * A logical delete is always allowed; for a physical delete the records must have no movements.
 * @param: BdiInterfacesColl containing a valid combination of IdFuncional in Funcionales and IdInventario in Inventario
 * @param: Integer Type of delete to evaluate
 * @return: Integer 1: Logical delete allowed 2: Physical delete allowed 0: Delete not allowed
 */

public class CenEmiEquipmentsHelper {
    private static final String NODE_QUERY_SYSTEM = "ocen.emi.DocQuerySystemCall";
    private static final String NODE_USER_NAME = "userName";
    private static final String NODE_LANGUAGE = "languageCode";
    private static final String NODE_COUNTRY = "countryCode";
    private static final String NODE_USER_ID = "userId";
    private static final String NODE_PROFILE_ID = "profileId";
    
  /**
   * Each instance reloads the query-system identity into the static fields shared by every call.
   */
  public CenEmiEquipmentsHelper()
  {
	  loadConfiguration();
  }
  
  /*
   * @param: ArrayList of IBdiInterfaceData
   * @return: ArrayList holding one Integer with the delete code.
   */

  public static ArrayList equipmentsDeleteCheck(ArrayList arrDataInput, Integer intDeleteType)  throws
            GcqsQuerySystemException, SQLException, DeviceException, CenBusinessRuleException 
  {
    // Every input entry must be a CenBdiInterfacesData. An empty list, or any list with a logical
    // delete type, returns 1 without querying. For a physical delete, the first record with
    // movements ends the loop and returns 0, and the remaining records are not checked. Query and
    // SQL errors propagate after the finally block has released the connection.
    CenBdiInterfacesData cenBdiInterfacesData = null;
    long loIdSecuencialElementos = 0;
    long loIdSecuencialInventari = 0;
    int intDeletePermited = LOGICAL_DELETE_ALLOWED;
    int i = 0;
    int size = 0;

    List arrDataOutput = new ArrayList(1);

    Pool dbPool = null;
    Connection connOCEEMI = null;
    
    try
    {
	  dbPool=Pool.getInstance();
	  connOCEEMI=dbPool.getConnection("dbcenemi",CLASS_NAME);
	  size = arrDataInput.size();

      for(i=0 ; i<size ; i++)
      {
        cenBdiInterfacesData = new CenBdiInterfacesData();
        cenBdiInterfacesData = (CenBdiInterfacesData) arrDataInput.get(i);
        loIdSecuencialElementos = cenBdiInterfacesData.getIdFuntional();
        loIdSecuencialInventari = cenBdiInterfacesData.getIdInventory();

        // Only a type of 2 runs the check; any other value is treated as logical.
        if (intDeleteType.intValue() == PHYSICAL_DELETE)
        {
          //Se trata de un borrado físico: solo se podrá borrar el registro en Elementos si no hay movimientos en el Inventario
          querySystemCallCheckDelete(loIdSecuencialElementos, loIdSecuencialInventari, DELETE_CHECK_METHOD, connOCEEMI);
          intDeletePermited = PHYSICAL_DELETE_ALLOWED;
        }
        else
        {
          //Es un borrado lógico: el borrado lógico está siempre permitido 
          intDeletePermited = LOGICAL_DELETE_ALLOWED;
        }          

      } //Fin FOR      
    }
    catch (CenActionNotAllowedException cen)
    {
      intDeletePermited = DELETE_NOT_ALLOWED;
      Log.getInstance().trace("EXCEPTION interfase BDI-EMI equipmentsDeleteCheck --" + intDeletePermited + "--");
    }
    finally
    {
	    // The check only reads, so the transaction is rolled back before the connection returns to
	    // the pool. This happens whether the loop ended normally or by exception.
	    connOCEEMI.rollback();//No hay que hacer Commit
		Pool.getInstance().freeConnection("dbcenemi",CLASS_NAME,connOCEEMI); 
		connOCEEMI=null;   
    }
	
    // The result list always holds exactly one Integer: 0, 1 or 2.
    arrDataOutput.add(new Integer(intDeletePermited));
    return (ArrayList) arrDataOutput;
	
  }//equipmentsDeleteCheck

    /**
   * Method to check if there are any records in any of the tables involved.
   */
  private static void verifyCount(List vecResults) throws CenActionNotAllowedException, SQLException, DeviceException, CenBusinessRuleException{

    // Each entry is a list with a ResultSet at index 1. Index 0 only decides whether the count is
    // read, and a null there counts as zero. One positive count in any table is enough to forbid
    // the delete.
    List vecAux=null;

    int intVecResultsSize=vecResults.size();

    for (int i=0;i<intVecResultsSize;i++)
    {
        vecAux = (List) vecResults.get(i);

        ResultSet rs = (ResultSet) vecAux.get(1);

        long loContador=0;
        rs.next();

        if (vecAux.get(0)!=null)
        {
			// The name of the count column comes from CenEmiShared.
			loContador=rs.getLong(CenEmiShared.getEmiVerifyCountAction());
        }
	
        if (loContador>0)
        {
            throw new CenActionNotAllowedException();
        }
       
    }
    
  } // verifyCount
  
  /**
   * Runs inside the caller's connection, so the caller's rollback also covers this query. Returns
   * normally when every count is zero and throws CenActionNotAllowedException otherwise.
   */
  private static void querySystemCallCheckDelete(long loIdSecuencialElementos, long loIdSecuencialInventario,
                                                    String strMethodName, Connection conn)
          throws CenActionNotAllowedException, GcqsQuerySystemException, SQLException, DeviceException, CenBusinessRuleException 
  {
    List vecResults=null;
    Vector vecArgumentsValues = null;
    GcqsQuerySystem querySystem=null;

    //Parte de check para el método que chequea sobre las tablas de Inventario.
    Vector vecArgumentsForQuery1 = new Vector(1);
    vecArgumentsForQuery1.add(""+loIdSecuencialElementos);

    //Parte de check para el método que chequea sobre las tablas de Funcionales.
    Vector vecArgumentsForQuery2 = new Vector(1);
    vecArgumentsForQuery2.add(""+loIdSecuencialElementos);

    // Holds the two per-query argument vectors: the inventory check first, the functional check
    // second.
    vecArgumentsValues=new Vector();
	vecArgumentsValues.addElement(vecArgumentsForQuery1);
	vecArgumentsValues.addElement(vecArgumentsForQuery2);

    try{

      querySystem=new GcqsQuerySystem(strMethodName, vecArgumentsValues, loUserId, strUserName,
                                      loProfileId, strLanguage, strCountry);
      querySystem.setConnection(conn);
      querySystem.execute();
      Log.getInstance().trace("EXECUTE QUERY interfase BDI-EMI equipmentsDeleteCheck "+strMethodName+"--" + loIdSecuencialElementos + "-" + loIdSecuencialInventario + "--");

      vecResults=querySystem.getResults();
      verifyCount(vecResults);

    }catch (GcqsQuerySystemException e){

      e.printStackTrace();

      throw e;

    }finally{

      // Statements are closed even when verifyCount throws, and only after the counts have been
      // read.
      querySystem.closeStatements();

    }

  }// querySystemCallCheckDelete 
  
  //Redefinimos el metodo toString para que busque sobre todos los elementos.
  @Override
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

	/**
	 * Fills the identity passed to every GcqsQuerySystem call. Both ids must be decimal longs, or
	 * Long.parseLong throws NumberFormatException.
	 */
	private static void loadConfiguration()
	{
		strUserName=Properties_helper.getPropertyFromNode(NODE_QUERY_SYSTEM, NODE_USER_NAME);
		strLanguage=Properties_helper.getPropertyFromNode(NODE_QUERY_SYSTEM, NODE_LANGUAGE);
		strCountry=Properties_helper.getPropertyFromNode(NODE_QUERY_SYSTEM, NODE_COUNTRY);
		loUserId=Long.parseLong(Properties_helper.getPropertyFromNode(NODE_QUERY_SYSTEM, NODE_USER_ID));
		loProfileId=Long.parseLong(Properties_helper.getPropertyFromNode(NODE_QUERY_SYSTEM, NODE_PROFILE_ID));
	}

    private static String strUserName="";
    private static String strLanguage="";
    private static String strCountry="";
    private static long loUserId=0;
    private static long loProfileId=0;

	/**
	 * Must stay below the strUserName to loProfileId declarations. Creating the instance runs
	 * loadConfiguration(), and static initializers run in text order, so moving this line above
	 * them would let their "" and 0 initializers overwrite the loaded values. A non-numeric user
	 * or profile id makes class initialization fail here.
	 */
	private final static String CLASS_NAME=new CenEmiEquipmentsHelper().getClass().getName();

    private static final int PHYSICAL_DELETE = 2;

  //Aquí los códigos devueltos indican lo siguiente:
  //1: es un borrado lógico está permitido
  //2: es un borrado físico está permitido
  //0: no está permitido ningún borrado en la tabla.
  private static final int LOGICAL_DELETE_ALLOWED = 1;
  private static final int PHYSICAL_DELETE_ALLOWED = 2;
  private static final String DELETE_CHECK_METHOD = "CENEMI_DeleteElementsCheck";
  private static final int DELETE_NOT_ALLOWED = 0;
    
  private final static String EMPTY_STRING="";
}
