/*
 * Decides whether a list of equipment records may be deleted and returns a one-element list with a
 * code: 1 for logical delete, 2 for physical delete, 0 when a check finds dependent rows. For a
 * physical delete, each record's functional id goes to a named query-system method that runs nine
 * queries on a "dbcenlab" pool connection. verifyCount throws on the first positive count, which
 * ends the whole loop. The user, profile, language and country sent with the queries are static
 * fields filled from properties by loadConfiguration. The connection is rolled back and returned
 * to the pool in a finally block.
 */
package com.cydenex.ocen.lab.common.domain;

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

public class CenLabEquipmentsHelper {

  /**
   * Every construction reloads the static query settings, so all instances and the static methods
   * share the last values read.
   */
  public CenLabEquipmentsHelper() {
    loadConfiguration();
  }

  /**
   * GLOBAL VARIABLES FROM PROPERTIES
   *     USED IN SOME QUERY SYSTEM CALL
   */
  private static String strUserName     = new String();
  private static String strLanguage     = new String();
  private static String strCountry      = new String();
  private static long loUserId          = 0L;
  private static long loProfileId       = 0L;
  /**
   * Creating an instance here runs loadConfiguration while the class initializes. The loaded
   * values survive only because this initializer comes after the strUserName to loProfileId
   * initializers. Placed before them, those later initializers would reset the fields to empty
   * strings and zero. The NODE_ keys are compile-time constants, so they are already usable here.
   */
  private static final String CLASS_NAME    = new CenLabEquipmentsHelper().getClass().getName();



  private static final String NODE_QUERY_SYSTEM         = "ocen.lab.DocQuerySystemCall";
  private static final String NODE_USER_NAME            = "userName";
  private static final String NODE_LANGUAGE             = "languageCode";
  private static final String NODE_COUNTRY              = "countryCode";
  private static final String NODE_USER_ID              = "userId";
  private static final String NODE_PROFILE_ID           = "profileId";


  /**
   * Only this value of intDeleteType triggers the query checks; any other value skips them.
   */
  private static final int PHYSICAL_DELETE  = 2;

  private static final int LOGICAL_DELETE_ALLOWED   = 1;
  private static final int PHYSICAL_DELETE_ALLOWED  = 2;
  private static final String DELETE_CHECK_METHOD     = "CENLAB_DeleteElementsCheck";
  private static final int DELETE_NOT_ALLOWED         = 0;

  /**
   * Checks whether the given equipments can be deleted.
   *
   * @param arrDataInput list of CenBdiInterfacesData to check
   * @param intDeleteType delete type (2 = physical delete)
   * @return list holding the resulting delete permission code
   */
  public static ArrayList equipmentsDeleteCheck (   ArrayList arrDataInput,
                                                    Integer intDeleteType)
                throws  GcqsQuerySystemException,
                        SQLException,
                        DeviceException,
                        CenBusinessRuleException{

    CenBdiInterfacesData cenBdiInterfacesData       = null;
    long loIdSecuencialElementos                    = 0L;
    long loIdSecuencialInventari                    = 0L;
    // Starting at logical-allowed means an empty input list returns [1] without running any query.
    int intDeletePermited                           = LOGICAL_DELETE_ALLOWED;
    int size                                        = 0;
    List arrDataOutput  = new ArrayList(1);
    Pool dbPool                                     = null;
    Connection connOCELAB                           = null;


    try {
      //////////////////////////
      dbPool = Pool.getInstance();
      // The same pool name and CLASS_NAME pair must be given to freeConnection in the finally
      // block.
      connOCELAB = dbPool.getConnection ("dbcenlab", CLASS_NAME);
      //////////////////////////
      size = arrDataInput.size();

      for (int i = 0; i < size; i++){
        cenBdiInterfacesData = new CenBdiInterfacesData();
        // Every element must be a CenBdiInterfacesData, otherwise the cast throws
        // ClassCastException.
        cenBdiInterfacesData = (CenBdiInterfacesData)arrDataInput.get(i);
        loIdSecuencialElementos = cenBdiInterfacesData.getIdFuntional();
        loIdSecuencialInventari = cenBdiInterfacesData.getIdInventory();
          // intDeleteType must not be null. With 2, each record is checked and the code becomes 2;
          // with 1, no query runs and the code stays 1.
          if (intDeleteType.intValue() == PHYSICAL_DELETE){
            // A positive count throws CenActionNotAllowedException, which jumps straight to the
            // catch, so the remaining records are not checked.
            querySystemCallCheckDelete( loIdSecuencialElementos,
                                        loIdSecuencialInventari,
                                        DELETE_CHECK_METHOD,
                                        connOCELAB);
                    intDeletePermited = PHYSICAL_DELETE_ALLOWED;
            Log.getInstance().trace("SIIIII Se pueden eliminar........");
          }else{
            intDeletePermited = LOGICAL_DELETE_ALLOWED;
            Log.getInstance().trace("SIIIII Se pueden eliminar........");
          }
      }
    }catch(CenActionNotAllowedException e){
      // Example: three records, and the second has a positive count; the loop stops there and the
      // method returns [0].
      intDeletePermited = DELETE_NOT_ALLOWED;
      Log.getInstance().trace("EXCEPTION interfase BDI-MT equipmentsDeleteCheck --" + intDeletePermited + "--");
      Log.getInstance().trace("NOOOOOOOOOO Se pueden eliminar........");
    }finally{
      // Ends the transaction without committing before the connection goes back to the pool.
      // Exceptions other than CenActionNotAllowedException still pass through here and then
      // propagate, so no result list is returned.
      connOCELAB.rollback();
      Pool.getInstance().freeConnection("dbcenlab", CLASS_NAME, connOCELAB);
      connOCELAB = null;
    }// finally
      // Reached after a normal loop or after the caught CenActionNotAllowedException, so the list
      // always holds exactly one code.
      arrDataOutput.add(new Integer(intDeletePermited));
    return (ArrayList) arrDataOutput;
  }// equipmentsDeleteCheck


  /**
   * Throws CenActionNotAllowedException if any of the query results has a positive count.
   *
   * @param vecResults
   * @throws CenActionNotAllowedException
   * @throws SQLException
   * @throws DeviceException
   * @throws CenBusinessRuleException
   */
  private static void verifyCount(Vector vecResults)
                            throws CenActionNotAllowedException,
                                   SQLException,
                                   DeviceException,
                                   CenBusinessRuleException{

    Vector vecAux= new Vector();  // vector auxiliar

      int intVecResultsSize = vecResults.size();
      int i = 0;

      for (i = 0; i < intVecResultsSize; i++) {
        vecAux.clear();   // iniciar el vector auxiliar
        vecAux = (Vector) vecResults.elementAt(i);
        // Each result entry is a Vector whose element 1 is a ResultSet; next() positions it on its
        // first row before the count is read.
        ResultSet rs = (ResultSet)(vecAux.elementAt(1));
        rs.next();
        long loContador               = 0L;
        // The count is read only when element 0 is non-null; otherwise it counts as zero and the
        // entry passes.
        if (vecAux.elementAt(0) != null){
          // The count column name comes from CenLabShared.getLabVerifyCountAction.
          loContador               = rs.getLong(CenLabShared.getLabVerifyCountAction());
        }
        // The first positive count stops the scan; for counts 0 and then 3, the exception is
        // thrown at the second entry.
        if (loContador > 0L){
          throw new CenActionNotAllowedException();

        }
      }

  }//verifyCount




  /**
   * Runs the delete check query for the given element and verifies its counts.
   *
   * @param loIdSecuencialElementos
   * @param loIdSecuencialInventario
   * @param strMethodName
   * @param conn
   * @throws CenActionNotAllowedException
   * @throws GcqsQuerySystemException
   * @throws SQLException
   * @throws DeviceException
   * @throws CenBusinessRuleException
   */
  private static void querySystemCallCheckDelete(   long loIdSecuencialElementos,
                                                    long loIdSecuencialInventario,
                                                    String strMethodName,
                                                    Connection conn)
                                            throws  CenActionNotAllowedException,
                                                    GcqsQuerySystemException,
                                                    SQLException,
                                                    DeviceException,
                                                    CenBusinessRuleException {

    Vector vecResults             = null;
    Vector vecArgumentsValues     = null;
    GcqsQuerySystem querySystem   = null;

    // Nine single-element argument vectors, each holding the functional id as a string, for
    // example "42" for id 42. The inventory id is used only in the trace message.
    Vector vecArgumentsForQuery1 = new Vector(1);
    vecArgumentsForQuery1.addElement("" + loIdSecuencialElementos);
    Vector vecArgumentsForQuery2 = new Vector(1);
    vecArgumentsForQuery2.addElement("" + loIdSecuencialElementos);
    Vector vecArgumentsForQuery3 = new Vector(1);
    vecArgumentsForQuery3.addElement("" + loIdSecuencialElementos);
    Vector vecArgumentsForQuery4 = new Vector(1);
    vecArgumentsForQuery4.addElement("" + loIdSecuencialElementos);
    Vector vecArgumentsForQuery5 = new Vector(1);
    vecArgumentsForQuery5.addElement("" + loIdSecuencialElementos);
    Vector vecArgumentsForQuery6 = new Vector(1);
    vecArgumentsForQuery6.addElement("" + loIdSecuencialElementos);
    Vector vecArgumentsForQuery7 = new Vector(1);
    vecArgumentsForQuery7.addElement("" + loIdSecuencialElementos);
    Vector vecArgumentsForQuery8 = new Vector(1);
    vecArgumentsForQuery8.addElement("" + loIdSecuencialElementos);
    Vector vecArgumentsForQuery9 = new Vector(1);
    vecArgumentsForQuery9.addElement("" + loIdSecuencialElementos);


    // Nine identical argument entries are added in order, one per vector built above.
    vecArgumentsValues = new Vector();
    vecArgumentsValues.addElement(vecArgumentsForQuery1);
    vecArgumentsValues.addElement(vecArgumentsForQuery2);
    vecArgumentsValues.addElement(vecArgumentsForQuery3);
    vecArgumentsValues.addElement(vecArgumentsForQuery4);
    vecArgumentsValues.addElement(vecArgumentsForQuery5);
    vecArgumentsValues.addElement(vecArgumentsForQuery6);
    vecArgumentsValues.addElement(vecArgumentsForQuery7);
    vecArgumentsValues.addElement(vecArgumentsForQuery8);
    vecArgumentsValues.addElement(vecArgumentsForQuery9);


    // instanciate the GcqsQuerySystem
    try {
      // The user, profile, language and country come from the static fields loaded by
      // loadConfiguration.
      querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues, loUserId, strUserName, loProfileId, strLanguage, strCountry);
      // Runs on the caller's connection; the caller, not this method, returns it to the pool.
      querySystem.setConnection(conn);
      querySystem.execute();
      Log.getInstance().trace("EXECUTE QUERY interfase BDI-MT equipmentsDeleteCheck " + strMethodName + "--" + loIdSecuencialElementos + "-" + loIdSecuencialInventario + "--");
      vecResults = (Vector) querySystem.getResults();

      // The counts are read here, before closeStatements runs in the finally block.
      verifyCount(vecResults);

    } catch (GcqsQuerySystemException e){
      // Rethrows unchanged; SQL, device and business-rule exceptions also propagate after the
      // statements are closed.
      throw e;
    } finally {
      querySystem.closeStatements();
    }

  }//querySystemCallCheckDelete

 /**
  * For debug purpose.
  *
  * @return String Dumped DomainObject values.
  *
  */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }



  /**
   * Load configuration from properties
   */
  private static void loadConfiguration () {

      //
      // NODE_QUERY_SYSTEM
      //
      strUserName   = Properties_helper.getPropertyFromNode (NODE_QUERY_SYSTEM, NODE_USER_NAME);
      strLanguage   = Properties_helper.getPropertyFromNode (NODE_QUERY_SYSTEM, NODE_LANGUAGE);
      strCountry    = Properties_helper.getPropertyFromNode (NODE_QUERY_SYSTEM, NODE_COUNTRY);
      // Long.parseLong throws NumberFormatException when the property is missing or not numeric.
      // During class initialization this surfaces as an ExceptionInInitializerError.
      loUserId      = Long.parseLong(Properties_helper.getPropertyFromNode (NODE_QUERY_SYSTEM, NODE_USER_ID));
      loProfileId   = Long.parseLong(Properties_helper.getPropertyFromNode (NODE_QUERY_SYSTEM, NODE_PROFILE_ID));
    }



}
