package com.cydenex.ocen.mam.validationcodes.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdmValidationCodesHelper;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/** 
 * Objective: Validation Codes Helper.
 *
 */
public class CenMamValidationCodesHelper
{
  private final static int      _INITIAL_SIZE    = 100;
  /**
   * Node and key of the property holding the pool profile name; both createConnection and
   * freeConnection read it, so the same profile takes and returns each connection.
   */
  private final static String   _PROFILE        = "dbProfileName";
  private final static String _MAM_GENERAL=
          "ocen.medioambiente.general";
  private final static String _CLASS_NAME= 
          "com.cydenex.ocen.mam.validationcodes.CenMamValidationCodesHelper";
  
  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * conn is not passed to the delegate, so any value, including null, is accepted.
   */
  public static List getCvByIdProperty(Long idProperty, Connection conn)
          throws SQLException
  {
    return CenBdmValidationCodesHelper.getCvByIdProperty(idProperty);
  }



  /**
   * conn is not passed to the delegate, so any value, including null, is accepted.
   */
  public static long getOneCvByIdProperty(Long idProperty, Connection conn)
          throws SQLException
  {
    return CenBdmValidationCodesHelper.getOneCvByIdProperty(idProperty);

  }



  /**
   * conn is not passed to the delegate, so any value, including null, is accepted.
   */
  public static long calculateCVPriority (List vecValCodes, Connection conn)
          throws SQLException
  {
    return CenBdmValidationCodesHelper.calculateCVPriority(vecValCodes);
  }

  /**
   * Build a sql IN expression given a vector with the elements.
   * The vector content its the ids od the elements to consult.
   *
   * An example of sql expression:
   * (1, 5, 7, 3)
   *
   * @param vecValCodes Vector.
   *
   * @return String, the IN expression.
   */
  public static String buildInExpression(List vecValCodes)
  {
    // _INITIAL_SIZE is only the starting capacity; the buffer grows for longer lists.
    StringBuffer strInReturn = new StringBuffer(_INITIAL_SIZE);
    long loSize = 0;
    loSize      = vecValCodes.size();


    // Elements must be Long; any other type fails the cast. The output has no spaces: [1, 5, 7, 3]
    // gives "(1,5,7,3)", and an empty list gives "()".
    strInReturn.append("(");
    for(int i = 0; i < loSize; i++)
    {
      strInReturn.append( "" + ((Long)vecValCodes.get(i)).longValue() );
      // Adds a comma between elements but never after the last one.
      if (i < (loSize - 1))
        strInReturn.append(",");
    }

    strInReturn.append(")");

    return strInReturn.toString();
  }

  /**
   * This Method checks if a Val. Code is associated
   * to any measure under the given tree node.
   *
   * @param idCode Long. The validation code id.
   * @param idNode String. The tree node id.
   * @return List of Long objects. Element 0 (first) its a long in case the
   * value be zero, the associations has not errors. 1 (one) if there are
   * any association error.
   */
  public static ArrayList deleteValCode(Long idCode, String idNode)
  {
    Connection conn       = null;
    ArrayList arrReturn   = new ArrayList(1);
    long loReturn         = 0;
    StringBuffer strQuery = new StringBuffer(0);

    // Finds measures on idNode or any node below it that use idCode in plain, constant or formula
    // measurements. idNode is bound as the only parameter. idCode is written into the text as its
    // decimal value, so a null idCode fails here, before any connection is opened.
    strQuery.append("select M.ID_MEASURE ");
    strQuery.append("from cenmam_measures M, ");
    strQuery.append("(select id_elem_arbol ");
    strQuery.append("from cenbdt_v_arbol_virtual_elem ");
    strQuery.append("start with id_elem_arbol = ");
    strQuery.append("?");
    strQuery.append(" connect by prior ");
    strQuery.append("id_elem_arbol = id_elem_arbol_padre) EA ");
    strQuery.append("where M.ID_SECUENCIAL_ELEMENTOS IN EA.ID_ELEM_ARBOL ");
    strQuery.append("and ( M.ID_MEASURE IN ");
    strQuery.append("(select distinct CM_BDM.ID_MEASURE ");
    strQuery.append("from cenmam_measurements CMM, ");
    strQuery.append("cenmam_measures_bdm CM_BDM ");
    strQuery.append("where CMM.ID_CODE = ");
    strQuery.append(idCode.toString());
    strQuery.append(" and CMM.ID_MEASURE_BDM = CM_BDM.ID_MEASURE_BDM) ");
    strQuery.append("OR M.ID_MEASURE IN (select distinct CMC.ID_MEASURE ");
    strQuery.append("from cenmam_measurements_const CMC ");
    strQuery.append("where CMC.ID_CODE = ");
    strQuery.append(idCode.toString());
    strQuery.append(") OR M.ID_MEASURE IN (select distinct CMF.ID_MEASURE");
    strQuery.append(" from cenmam_measurements_formula CMMF, ");
    strQuery.append("cenmam_measures_formula CMF where CMMF.ID_CODE = ");
    strQuery.append(idCode.toString());
    strQuery.append(" and CMMF.ID_M_FORMULA = CMF.ID_M_FORMULA))");

    PreparedStatement myStatement       = null;
    ResultSet lsRs                      = null;
    List vecMeasures            = new Vector(0);

    try
    {
      conn = createConnection();

      myStatement = conn.prepareStatement(strQuery.toString());
      myStatement.setString(1, idNode);
      lsRs        = myStatement.executeQuery();
      CenmamMeasures      myCenmamMeasures = null;

      while ( lsRs.next ())
      {
        // Each row becomes a CenmamMeasures, but only the count of rows is used below.
        myCenmamMeasures = new  CenmamMeasures ();
        myCenmamMeasures.loadResultSet ( lsRs );
        vecMeasures.add(myCenmamMeasures);
      }
    }

      catch (SQLException e)
      {
        // A query failure also returns 1, the same value as "code in use", so callers treat a
        // failed check as blocking.
        loReturn =  1;
        e.printStackTrace();
      }
      finally
      {
        // Each resource is closed in its own try, so a failure closing one does not skip the other
        // or the release of the connection.
        try
        {
          if (lsRs != null)
            lsRs.close();
        }
        catch (SQLException ee)
        {
          ee.printStackTrace();
        }

        try
        {
          if (myStatement != null)
            myStatement.close();
        }
        catch (SQLException ee)
        {
          ee.printStackTrace();
        }

        // Also runs when createConnection threw, in which case conn is still null.
        freeConnection(conn);
      }


    long lSize = vecMeasures.size();

    if(lSize > 0)
      loReturn = 1;


    // The list always holds exactly one Long: 0 means no measure under the node uses the code, and
    // 1 means it is used or the check failed.
    arrReturn.add (new Long ( loReturn ));

    return arrReturn;
  }

  /**
   * Read the val.code value given an id.
   *
   * @param loIdValCode Long
   * @param strNode String
   * @param hashValCodes Hashtable
   *
   * @return String, the val.code value.
   *
   * @throws CenBusinessRuleException.
   */
  public static String readCodFromIdValCode
                                                (Long loIdValCode,
                                                 String strNode,
                                                 Hashtable hashValCodes)
                                                
                                                throws CenBusinessRuleException
  {
    Hashtable hashData  = null;
    String strReturn    = null;

    // hashValCodes caches one map per node and is filled on first use, so callers should pass the
    // same Hashtable on every call to avoid reloading.
    if (hashValCodes.containsKey(strNode))
      hashData = (Hashtable)hashValCodes.get(strNode);
    else
    {
      hashData = CenBdmValidationCodesHelper.readValCodeByNode(strNode,true);
      hashValCodes.put(strNode, hashData);
    }

    // An unknown id gives an empty string, never null.
    if (hashData != null && hashData.containsKey(loIdValCode))
      strReturn = (String)hashData.get(loIdValCode);
    else
      strReturn = "";

    return strReturn;
  }

  /**
   * Read the val.code description given an id.
   *
   * @param loIdValCode Long
   * @param strNode String
   * @param hashValDes Hashtable
   *
   * @return String, the val.code description value.
   *
   * @throws CenBusinessRuleException.
   */
  public static String readDesFromIdValCode
                                                (Long loIdValCode,
                                                 String strNode,
                                                 Hashtable hashValDes)
                                                 throws CenBusinessRuleException
  {
    Hashtable hashData  = null;
    String strReturn    = null;

    // Loads with flag false, while the other two readers use true. The cache is keyed only by
    // node, so this Hashtable must not be shared with the other readers.
    if (hashValDes.containsKey(strNode))
      hashData = (Hashtable)hashValDes.get(strNode);
    else
    {
      hashData = CenBdmValidationCodesHelper.readValCodeByNode(strNode,false);
      hashValDes.put(strNode, hashData);
    }

    if (hashData != null && hashData.containsKey(loIdValCode))
      strReturn = (String)hashData.get(loIdValCode);
    else
      strReturn = "";

    return strReturn;
  }

  /**
   * Read the val.code short description given an id.
   *
   * @param loIdValCode Long
   * @param strNode String
   * @param hashValDes Hashtable
   *
   * @return String, the val.code short description value.
   *
   * @throws CenBusinessRuleException.
   */
  public static String readDesShortFromIdValCode
                                                (Long loIdValCode,
                                                 String strNode,
                                                 Hashtable hashValDes)
                                                 throws CenBusinessRuleException
  {
    Hashtable hashData  = null;
    String strReturn    = null;

    if (hashValDes.containsKey(strNode))
      hashData = (Hashtable)hashValDes.get(strNode);
    else
    {
      // Uses the same flag as readCodFromIdValCode, so a node map cached by either method has the
      // same content.
      hashData = CenBdmValidationCodesHelper.readValCodeByNode(strNode,true);
      hashValDes.put(strNode, hashData);
    }

    if (hashData != null && hashData.containsKey(loIdValCode))
      strReturn = (String)hashData.get(loIdValCode);
    else
      strReturn = "";

    return strReturn;
  }



  // database methods
  /**
   * Create a connection to the database.
   *
   * @return Connection object.
   *
   * @throws SQLException.
   */
  private static Connection createConnection() throws SQLException
  {
    Pool dbPool         = null;
    Connection conn     = null;

    //profile name
    String profileDB = Properties_helper.getPropertyFromNode(
                          _MAM_GENERAL,
                          _PROFILE);
    dbPool     = Pool.getInstance();
    conn       = dbPool.getConnection(profileDB, _CLASS_NAME);

    // Auto-commit is off. deleteValCode only reads and releases the connection without a commit or
    // rollback.
    conn.setAutoCommit(false);

    return conn;
  }

  /**
   * Free a connection instance
   *
   * @param conn Connection
   */
  private static void  freeConnection(Connection conn)
  {
    //profile name
    String profileDB = Properties_helper.getPropertyFromNode(
                          _MAM_GENERAL,
                          _PROFILE);

    // The profile and class name must match the ones given to getConnection in createConnection.
    Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);


  }
}
