/*
 * Runs ten read-only queries against one database connection and returns their result sets by
 * query name: one contract's general data, its included fuels and its storage locations, plus
 * lookup lists of fuel types, fuels, entry media, subtypes, suppliers, companies and contract
 * types. init stores the upper-cased language and ten argument blocks; setConnection may supply an
 * outside connection, otherwise one is borrowed from the pool. execute runs prepare, which opens
 * the connection and prepares every statement, then executeQuerys, which binds block i to
 * statement i and fills vResultSet with ten [name, ResultSet] pairs. getResultSet and getResults
 * read those pairs, and closeStatements closes the statements and gives back a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/** KEYWORDS (DO NOT DELETE THIS LINE)
CENCMB_TABLE_TCB_QUERY
  CENBDT_V_TIPO_COMBUSTIBLE
  option: None
CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
  CENBDT_V_SUBTIPO_COMBUSTIBLE
  CENBDT_V_COMBUSTIBLES
  option: None
CENCMB_TABLE_MEN_QUERY
  CENBDT_V_MEN
  CENCMB_SUBTIPO_MED_ENT
  CENBDT_SUBTIPO_COMBUSTIBLE
  option: None
CENCMB_TABLE_SCB_QUERY
  CENBDT_V_SUBTIPO_COMBUSTIBLE
  option: None
CENCMB_GET_SUPPLIER_LIST_QUERY
  CENBDT_V_SUMINISTRADORES
  CENBDT_CONTRATA_DELEGACION
  CENBDT_CONTRATA_ELEM_BDI
  CENCMB_PARAM_FUNC_COMB
  option: None
CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY
	CENCMB_CONTRATOS
	option: None
CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_QUERY
	CENCMB_CONTRATOS
  CENCMB_CONTRATOS_COMB
  CENBDT_V_SUBTIPO_COMBUSTIBLE
  CENBDT_V_COMBUSTIBLES
  option: None/Distinct
CENCMB_GET_COMB_CONTRACT_STORAGE_LIST_QUERY_PETIC
	CENCMB_CONTRATOS
	CENCMB_CONT_COMB_ALMAC
	option: None
*/

public class CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA_MOD implements IExecutorMethod
{
   // Reserved members
   private String strError = null;
   private String strMethodName = null;
   /**
    * Ten argument blocks, each itself a Vector of Strings. Block i feeds statement i in
    * executeQuerys, and prepare rejects any other block count.
    */
   private Vector vArguments = null;
   /**
    * Output of the last successful executeQuerys: ten two-element Vectors, each with the query
    * name at index 0 and the open ResultSet at index 1, in the slot order getResultSet uses. It
    * stays null until the first successful run.
    */
   private Vector vResultSet = null;
   /**
    * True once setConnection has accepted a connection. From then on openConnections takes nothing
    * from the pool, and closeConnections neither frees nor clears the connection, so the caller
    * keeps ownership of it.
    */
   private boolean bSetConnection = false;
   // Language
   private String strLanguageUser = null;

   // Prepared statement attributes
   private PreparedStatement psTableTcb = null;
   /**
    * Each statement field serves one query slot. prepare fills it, and closeStatements closes it
    * and sets it to null. Under JDBC, closing a statement also closes the ResultSet it produced,
    * so the pairs in vResultSet are only usable while their statements are open.
    */
   private PreparedStatement psAvailableFuelList = null;
   private PreparedStatement psTableMen = null;
   private PreparedStatement psTableScb = null;
   private PreparedStatement psSupplierList = null;
   private PreparedStatement psCombContractGeneralData = null;
   private PreparedStatement psCombContractIncludedFuel = null;
   private PreparedStatement psCombContractStorageList = null;
   private PreparedStatement psEmpresas = null;
   private PreparedStatement psTiposContratos = null;
   

   // Connection
   private Pool refPool = Pool.getInstance();
   /**
    * Shared by all ten statements. It either comes through setConnection or is borrowed from
    * refPool under the name dbcencom.
    */
   private Connection conndbcencom = null;

   /**
    * Constructor
    */
   public CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA_MOD()
   {
      // Empty constructor
   }

   /**
    * Only records state; nothing is opened or prepared until execute. The language is upper-cased
    * here, so for example es reaches replaceLanguage as ES. A null strLanguage throws
    * NullPointerException at this point.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,
         String strCountry)
   {
      // Init attributeMethodName
	   strMethodName = strMethod;

   // Language
      strLanguageUser = strLanguage.toUpperCase();
      
      // The caller's Vector is kept by reference, not copied, so changes the caller makes before
      // execute are seen by executeQuerys.
      vArguments = vArgumentValues;
   }

   /**
    * A null argument is ignored and leaves the current connection and mode unchanged.
    */
   public void setConnection(Connection conn)
   {
      // closeConnections runs before the swap, so a connection borrowed earlier from the pool is
      // returned rather than dropped. Once bSetConnection is true, that call does nothing and a
      // later setConnection simply replaces the reference.
      if (conn != null)
      {
         // Close open connection
         closeConnections();
         // Set connection
         conndbcencom = conn;
         // Set flag
         bSetConnection = true;
      }
   }

   /**
    * Returns one limit per query slot, all zero, in the same 0 to 9 order as vResultSet. This
    * matches the setMaxRows(0) applied to every statement in prepare, which in JDBC means no row
    * limit.
    */
   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(10);
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      vMaxNumberOfRecords.add(2, new Integer(0));
      vMaxNumberOfRecords.add(3, new Integer(0));
      vMaxNumberOfRecords.add(4, new Integer(0));
      vMaxNumberOfRecords.add(5, new Integer(0));
      vMaxNumberOfRecords.add(6, new Integer(0));
      vMaxNumberOfRecords.add(7, new Integer(0));
      vMaxNumberOfRecords.add(8, new Integer(0));
      vMaxNumberOfRecords.add(9, new Integer(0));
      return vMaxNumberOfRecords;
   }

   /**
    * Maps a fixed name to its slot and returns element 1 of that pair; the name stored at element
    * 0 is not consulted. A successful execute must come first, because vResultSet is null until
    * then.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // A null strQueryName throws NullPointerException here rather than NameNotFoundException.
      if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
         return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
      if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
         return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
      if (strQueryName.equals("CENCMB_TABLE_MEN_QUERY"))
         return (ResultSet) ((Vector)vResultSet.get(2)).get(1);
      if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
         return (ResultSet) ((Vector)vResultSet.get(3)).get(1);
      if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
         return (ResultSet) ((Vector)vResultSet.get(4)).get(1);
      if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY"))
         return (ResultSet) ((Vector)vResultSet.get(5)).get(1);
      if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_QUERY"))
         return (ResultSet) ((Vector)vResultSet.get(6)).get(1);
      if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_STORAGE_LIST_QUERY_PETIC"))
         return (ResultSet) ((Vector)vResultSet.get(7)).get(1);
        if (strQueryName.equals("CENCMB_GET_EMPRESAS_QUERY"))
         return (ResultSet) ((Vector)vResultSet.get(8)).get(1);
      if (strQueryName.equals("CENCMB_TIPOS_CONTRATOS_QUERY"))
         return (ResultSet) ((Vector)vResultSet.get(9)).get(1);
       
      // Any name other than the ten handled above ends here.
      throw new NameNotFoundException(13L, strQueryName);
   }

   /**
    * Uses a forward-only cursor type.
    */
   public boolean execute() throws GcqsQuerySystemException
   {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * nBrowseMode is handed to prepareStatement as the JDBC result set type, for example
    * ResultSet.TYPE_SCROLL_INSENSITIVE for scrollable results. This overload uses the arguments
    * stored by init. Unlike the overloads that take a method name, it does not close statements
    * from an earlier run before preparing new ones.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex)
      {
         // Failures raised as GcqsQuerySystemException, such as the block-count check in prepare,
         // pass through with their own code.
         throw ex;
      } catch (SQLException ex)
      {
         // A plain SQLException from prepare, for instance when the connection cannot be opened,
         // becomes code -1 carrying the exception text.
         throw new GcqsQuerySystemException(-1L, ex
               .toString());
      }
   }

   /**
    * Forward-only variant of the overload below.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Reruns the whole set with new arguments. closeStatements first closes all ten statements and,
    * if the connection came from the pool, returns it, so prepare borrows a fresh one. The
    * language recorded by init is kept; only the method name and the argument blocks change.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
         throws GcqsQuerySystemException
   {
      // If closeStatements throws, the SQLException is wrapped below as code -1 and no query runs.
      try
      {
         // Close prepared statements
         closeStatements();
         // Init attributes
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         // Prepare statements
         prepare(nBrowseMode);
         // Execute
         return executeQuerys();
      } catch (GcqsQuerySystemException ex)
      {
         throw ex;
      } catch (SQLException ex)
      {
         throw new GcqsQuerySystemException(-1L, ex
               .toString());
      }
   }

   /**
    * Returns the internal pair Vector itself. Callers get the same ResultSet objects that
    * getResultSet hands out, with the same lifetime.
    */
   public Vector getResults()
   {
      return vResultSet;
   }

   
   /**
    * Closes each statement in its own try, so one failed close does not stop the others. Every
    * field is set to null whether or not its close succeeded, so a second call finds nothing left
    * to close. The connection release comes after all the statements.
    */
   public void closeStatements() throws SQLException
      {
         // Members
         strError = new String();
         // Set by any failed statement close and tested together with the connection release at
         // the end.
         boolean bError = false;

         // Close prepared statements
         try
         {
            if (psTableTcb != null)
               psTableTcb.close();
         } catch (SQLException sqlex)
         {
            // Records the message, vendor error code and SQLState of the failure on one line of
            // strError.
            strError = strError + ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
            bError = true;
         }
         psTableTcb = null;

         try
         {
            if (psAvailableFuelList != null)
               psAvailableFuelList.close();
         } catch (SQLException sqlex)
         {
            strError = strError + ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
            bError = true;
         }
          psAvailableFuelList = null;
          
         try
         {
            if (psTableMen != null)
               psTableMen.close();
         } catch (SQLException sqlex)
         {
            strError = strError + ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
            bError = true;
         }
            psTableMen = null;
            
         try
         {
            if (psTableScb != null)
               psTableScb.close();
         } catch (SQLException sqlex)
         {
            strError = strError + ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
            bError = true;
         }
            psTableScb = null;

         try
         {
            if (psSupplierList != null)
               psSupplierList.close();
         } catch (SQLException sqlex)
         {
            strError = strError + ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
            bError = true;
         }
         psSupplierList = null;
      
      
         try
         {
            if (psCombContractGeneralData != null)
               psCombContractGeneralData.close();
         } catch (SQLException sqlex)
         {
            strError = strError + ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
            bError = true;
         }
         psCombContractGeneralData = null;
         
         try
         {
            if (psCombContractIncludedFuel != null)
               psCombContractIncludedFuel.close();
         } catch (SQLException sqlex)
         {
            strError = strError + ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
            bError = true;
         }
         
         psCombContractIncludedFuel = null;
         
         try
         {
            if (psCombContractStorageList != null)
               psCombContractStorageList.close();
         } catch (SQLException sqlex)
         {
            strError = strError + ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
            bError = true;
         }
         
         psCombContractStorageList= null;
         
         
         try
         {
            if (psEmpresas != null)
               psEmpresas.close();
         } catch (SQLException sqlex)
         {
            strError = strError + ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
            bError = true;
         }
         psEmpresas= null;
         
         try
         {
            if (psTiposContratos != null)
               psTiposContratos.close();
         } catch (SQLException sqlex)
         {
            strError = strError + ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
            bError = true;
         }
         psTiposContratos= null;
         

         // Because || short-circuits, closeConnections is reached only when every statement closed
         // without error. An exception is thrown when a close failed or when the pooled connection
         // could not be freed.
         if (bError || !closeConnections())
      {
         // Exception
         throw new SQLException(strError);
      }

   }

   /**
    * Must run before executeQuerys. It checks that exactly ten argument blocks are present, opens
    * the connection and prepares the ten statements in slot order, each with the given result set
    * type and CONCUR_READ_ONLY. The number of entries inside each block is checked later, in
    * executeQuerys. If one prepareStatement call fails, the statements prepared before it stay
    * assigned until closeStatements.
    */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      // Check the number of arquments
      if (vArguments.size() != 10)
         throw new GcqsQuerySystemException(6L,
               "Arguments blocks and number queries do not match");

      // Open connection
      if (!openConnections())
      {
         // Exception
         throw new SQLException(strError);
      }

      // PrepareStatement
      String sQueryTableTcb = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA "
         +"FROM CENBDT_V_TIPO_COMBUSTIBLE   "
         +"WHERE   NVL(COD_IDIOMA, ? ) = ?";
      // Each query text goes through replaceLanguage, which swaps every LAN_i18N marker for the
      // upper-cased user language; a text without the marker comes back unchanged. The language
      // used by these queries is bound as a parameter instead.
      sQueryTableTcb = CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA_MOD.replaceLanguage(sQueryTableTcb, "LAN_i18N", strLanguageUser);
      // NVL(COD_IDIOMA, ?) = ? receives the same language in both placeholders, so with ES a row
      // passes when COD_IDIOMA is ES or null, and rows in other languages are dropped.
      psTableTcb = conndbcencom.prepareStatement(sQueryTableTcb, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      // Zero means no row limit in JDBC. Every statement below gets the same setting.
      psTableTcb.setMaxRows(0);

      // Joins each fuel to its subtype. Both views have their own language column, so there are
      // two NVL pairs and four placeholders, all bound to one language.
      String sQueryAvailableFuelList = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "
         +"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   "
         +"CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   "
         +"CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   "
         +"FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   "
         +"WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = "
            +"CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   "
         +"NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   "
         +"NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
      sQueryAvailableFuelList = CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA_MOD.replaceLanguage(sQueryAvailableFuelList, "LAN_i18N", strLanguageUser);
      psAvailableFuelList = conndbcencom.prepareStatement(sQueryAvailableFuelList, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psAvailableFuelList.setMaxRows(0);

      // The inline ELEMENTOS view walks CENBDE_ELEMENTOS upward. It starts at the elements of the
      // company whose COD_EMPRESA fills the first placeholder, then adds each parent in turn
      // through PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL. Only subtype and entry-medium rows
      // attached to one of those elements are returned, and the medium's description is filtered
      // by the language pair in placeholders two and three.
      String sQueryTableMen = "SELECT   CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE,   "
         +"CENBDT_V_MEN.CODIGO,   "
         +"CENBDT_V_MEN.DESCRIPCION,   "
         +"CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   "
         +"CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA   "
         +"FROM   CENBDT_V_MEN,   "
         +"CENCMB_SUBTIPO_MED_ENT,   "
         +"CENBDT_SUBTIPO_COMBUSTIBLE ,   "
         +"(   "
         +"SELECT    ID_SECUENCIAL_ELEMENTOS   "
         +"FROM   	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
         +"	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "
         +"	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "
         +"	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
         +") ELEMENTOS   "
            +"WHERE   CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "
         +"CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO   "
         +"AND   CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE   "
         +"AND   NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?";
      sQueryTableMen = CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA_MOD.replaceLanguage(sQueryTableMen, "LAN_i18N", strLanguageUser);
      psTableMen = conndbcencom.prepareStatement(sQueryTableMen, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psTableMen.setMaxRows(0);

      // Lists every fuel subtype together with its type. Its two placeholders form the language
      // pair.
      String sQueryTableScb = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   "
         +"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "
         +"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   "
         +"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA "
         +"FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   "
         +"WHERE   "
         +"NVL(COD_IDIOMA, ? ) = ?";
      sQueryTableScb = CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA_MOD.replaceLanguage(sQueryTableScb, "LAN_i18N", strLanguageUser);
      psTableScb = conndbcencom.prepareStatement(sQueryTableScb, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psTableScb.setMaxRows(0);
      
      // All three placeholders take the same element id. NOMBRE depends on the
      // SUPPLIER_LIST_INVEST_DESCRIPTION parameter of that element's company: with value S, a
      // supplier described X with external code 42 shows as X-42, otherwise as X. A supplier is
      // listed when one of its delegations, registered for module CMB, has a BDI element whose
      // upward chain of parents contains the company's element. The parameter table is
      // inner-joined, so a company without that parameter row gets no suppliers.
      String sQuerySupplierList = "SELECT TEMP_TABLE.CODIGO,    "
    	 +"DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   "
         +"		 TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    "
         +"		 TEMP_TABLE.DESCRIPCION) AS NOMBRE,    "
         +"TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    "
         +"		TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    "
         +"FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    "
         +"CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    "
         +"		 CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   "
         +"		 CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   "
         +"		 CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    "
         +"		 (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    "
         +"		 FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    "
         +"		 WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    "
         +"AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    "
         +"AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   "
         +"		 AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = "
         +"(SELECT EMP.COD_EMPRESA   "
         +"			" 			+ "FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   "
         +"			" 			+ "WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   "
         +"			"			+ "AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    "
         +") AS COD_CONTRATA_INFORMES    "
         +"	 FROM CENBDT_V_SUMINISTRADORES, "
         +"CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    "
         +"WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    "
         +"	 AND CD.COD_DELEGACION = CEB.COD_DELEGACION    "
         +"	 AND CEB.COD_MODULO = 'CMB'    "
         +"	 AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    "
         +"		 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    "
         +"			"+ "WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    "
         +"			"+ "AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   "
         +"		 IN (SELECT ID_SECUENCIAL_ELEMENTOS    "
         +"		 	" 			+ "FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    COD_FUNCIONAL_PADRE    "
         +"			"			+ "	FROM CENBDE_ELEMENTOS ELEM_DOWN   "
         +"			"			+ "		) ELEMENTOS_VIRTU    "
         +"			"			+ "START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    "
         +"			"			+ "CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
         +"			"			+ ")   "
         +"		 ) TEMP_TABLE,    "
         +"CENCMB_PARAM_FUNC_COMB    "
         +"WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    "
            +"AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = "
            +"(SELECT EMP.COD_EMPRESA    "
            +"			"			+ "FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    "
            +"			"			+ "WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    "
            +"			"			+ "AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   "
         +"ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";
      // COD_CONTRATA_INFORMES is a scalar subquery: the trimmed external code whose type equals
      // the company's TIPO_EXT_INF_COMB parameter, or null when no code matches. Results are
      // sorted by upper-cased description.
      sQuerySupplierList = CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA_MOD.replaceLanguage(sQuerySupplierList, "LAN_i18N", strLanguageUser);
      psSupplierList = conndbcencom.prepareStatement(sQuerySupplierList, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psSupplierList.setMaxRows(0);
      
      
   // Reads one contract by N_CONTRATOS, the only placeholder, and adds derived columns.
   // VAR_PRECIOS_BY_DEL is 0 when the contract's fuels have no delivery details. Otherwise it is 1
   // only when the detail count equals the count of detail price rows that have a formula or a
   // value: 3 details and 3 priced rows give 1, while 3 and 2 give 0. EXISTS_PRICES_WITHOUT_DEL is
   // 1 when any price row of the contract's fuels has no delivery detail.
   String sQueryCombContractGeneralData = "SELECT   CENCMB_CONTRATOS.N_CONTRATOS ,   "
   	+"CENCMB_CONTRATOS.COD_CONTRATO,   "
    +"CENCMB_CONTRATOS.DES_CONTRATO,   "
    +"CENCMB_CONTRATOS.FEC_FIRMA ,   "
    +"CENCMB_CONTRATOS.COD_TIPO_CONTRATO ,   "
    +"CENCMB_CONTRATOS.COD_PRETIPO_CONTRATO,   "
    +"CENCMB_CONTRATOS.COD_ESTADO ,   "
    +"CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ,   "
    +"CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ,   "
    +"CENCMB_CONTRATOS.RENOVACION ,   "
    +"CENCMB_CONTRATOS.NUM_RENOV ,   "
    +"CENCMB_CONTRATOS.FEC_PRIM_VIGEN ,   "
    +"CENCMB_CONTRATOS.N_SUMIN ,   "
    +"CENCMB_CONTRATOS.PUNTO_ENTREGA ,   "
    +"CENCMB_CONTRATOS.COD_TIPO_COMBUSTIBLE ,   "
    +"CENCMB_CONTRATOS.OPTIMIST_LOCK ,   "
    +"CENCMB_CONTRATOS.VAR_ENTREGAS ,   "
    +"CENCMB_CONTRATOS.VAR_PRECIOS ,   "
    +"DECODE    ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, "
    		+ "CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET    "
    	+"WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS "
    	+"AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB    "
    	+"AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), "
    	+"0, 0,    (SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, "
    	     			+ "CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, "
    	     			+ "CENCMB_CONT_COMB_PRECIOS PREC    "
    	+"WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = "
    			+ "COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND   "
    	 +"ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS VAR_PRECIOS_BY_DEL,   "
    +"DECODE    ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_COMB_PRECIOS PREC WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND    "
    	+"PREC.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND (PREC.N_CONT_ENT_DETALLE IS NULL)), 0, 0, 1) AS EXISTS_PRICES_WITHOUT_DEL,   "
    	+"CENCMB_CONTRATOS.VAR_PAGOS ,   "
    	+"CENCMB_CONTRATOS.VAR_CALIDAD ,   "
    	+"CENCMB_CONTRATOS.VAR_SOLICITUDES ,   "
    	+"CENCMB_CONTRATOS.VAR_CANTIDAD ,   "
   		+"CENCMB_CONTRATOS.FECHA_ADJUDICACION, "
   		+"CENCMB_CONTRATOS.CANT_MAXIMA, "
   		+"CENCMB_CONTRATOS.COD_UNIDAD, "
   		+"CENCMB_CONTRATOS.URL_CC_PDF, "
   		+"DECODE(NVL(TRIM(CENCMB_CONTRATOS.OBSERVACIONES),''), '', 0, 1) AS VAR_OBSERVACIONES, "
    	+"( SELECT COUNT ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ) FROM CENCMB_CONCEPTOS_MARCO    "
    +"WHERE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS=CENCMB_CONTRATOS.N_CONTRATOS ) ) AS N_MARCOS_ASOCIADOS, "
    + "(SELECT ALM.COD_ALMACEN FROM CENCMB_CONT_COMB_ALMAC ALM "
    		+ "WHERE CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'SUM' AND ALM.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMACEN, "
    + "CENCMB_CONTRATOS.TIPO_GESTION, "
    +"(SELECT MAX(ALMAC.COD_ALMACEN) FROM CENCMB_CONT_COMB_ALMAC ALMAC WHERE ALMAC.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMAC_UNIT, "
    +"CENCMB_CONTRATOS.LIST_EMP_INF "
    + "FROM   CENCMB_CONTRATOS   "
    +"WHERE   CENCMB_CONTRATOS.N_CONTRATOS = ?";
      // COD_ALMACEN is filled only for contracts whose type is SUM, while COD_ALMAC_UNIT takes the
      // highest storage code of the contract whatever its type. N_MARCOS_ASOCIADOS counts the
      // linked CENCMB_CONCEPTOS_MARCO rows.
      sQueryCombContractGeneralData= CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA_MOD.replaceLanguage(sQueryCombContractGeneralData, "LAN_i18N", strLanguageUser);
      psCombContractGeneralData = conndbcencom.prepareStatement(sQueryCombContractGeneralData, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psCombContractGeneralData.setMaxRows(0);
      

      // Placeholders come in this order: the company code for the same upward ELEMENTOS walk used
      // by the entry-medium query, then the contract number, then four language values for the two
      // NVL pairs. NUM_PETICIONES counts distinct requests raised against the solicitations of
      // each contract fuel. COD_COMBUSTIBLE_INF2 joins the reporting code and name with a space,
      // and DISTINCT drops rows that the joins repeat.
      String sQueryCombContractIncludedFuel = "SELECT DISTINCT CENCMB_CONTRATOS_COMB.N_CONTRATOS , CENCMB_CONTRATOS.COD_CONTRATO , CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ,   "
    	+"CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE ,   "
    	+"CENCMB_CONTRATOS_COMB.COD_MEDIO_ENT ,   "
    	+"CENCMB_CONTRATOS_COMB.COMPLETO_PRECIOS ,   "
    	+"CENCMB_CONTRATOS_COMB.COMPLETO_ENTREGAS ,   "
    	+"CENCMB_CONTRATOS_COMB.COMPLETO_CALIDAD ,   "
    	+"CENCMB_CONTRATOS_COMB.COMPLETO_PAGOS ,   "
    	+"CENCMB_CONTRATOS_COMB.COD_TIPO_PRECIO ,   "
    	+"CENCMB_CONTRATOS_COMB.COD_COND_TEMPORAL ,   "
    	+"CENCMB_CONTRATOS_COMB.N_MONEDA , "
    + "	  CENCMB_CONTRATOS_COMB.DEFIN_LOTE , "
    	+"CENCMB_CONTRATOS_COMB.COD_PERIODO_CAL , "
    +"	  CENCMB_CONTRATOS_COMB.NUM_MIN_ENT_PEN_LOTE ,   "
    +"	  CENCMB_CONTRATOS_COMB.NUM_MAX_RECH_LOTE , "
    + "CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL , "
    + "CENCMB_CONTRATOS_COMB.IND_PROVISIONAL, "
    + "CENCMB_CONTRATOS_COMB.COD_MAGNITUD , "
    +" CENCMB_CONTRATOS_COMB.COD_PERIODO_PRE , "
    +" CENCMB_CONTRATOS_COMB.COD_UNIDAD , "
    +" CENCMB_CONTRATOS_COMB.NUM_ENTRADAS , "
    +"	CENCMB_CONTRATOS_COMB.INCOTERM , "
    +"CENCMB_CONTRATOS_COMB.COD_AGRUP_ENT_PAGOS , "
    +"CENCMB_CONTRATOS_COMB.OPTIMIST_LOCK , "
    +"CENCMB_CONTRATOS_COMB.COD_CONDICION_PAGO, "
    +"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO , "
    +" CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE , "
    +" CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE , "
    +"	    ( SELECT COUNT ( DISTINCT CENCMB_PETICIONES_COMB.N_PETICIONES_COMB )    "
    +" 	FROM CENCMB_PETICIONES_COMB , CENCMB_CONT_SOLICITUDES    "
    +" 	WHERE CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES    "
    +" 	AND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB	 ) AS NUM_PETICIONES,   "
    +"CENCMB_CONTRATOS_COMB.COD_TIPO_PROVEEDOR, "
    +"CENCMB_CONTRATOS_COMB.COD_PROVEEDOR_INF, "
    +"CENCMB_CONTRATOS_COMB.COD_COMBUSTIBLE_INF, "
    +"CENCMB_CONTRATOS_COMB.COD_PROCEDENCIA, "
    +"CENCMB_CONTRATOS_COMB.COD_TIPO_MERCADO, "
    +"CENCMB_INF_COMBUSTIBLES.COD_COMB_INF_OF || ' ' || CENCMB_INF_COMBUSTIBLES. NOMBRE_COMB_INF_OF as COD_COMBUSTIBLE_INF2, "
    +"CENCMB_CONTRATOS_COMB.COD_MINA, "
    +"CENCMB_CONTRATOS_COMB.COD_PUERTO_CARGA "
    + "FROM CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENBDT_V_SUBTIPO_COMBUSTIBLE , CENBDT_V_COMBUSTIBLES, "
    +" CENCMB_INF_COMBUSTIBLES,    "
    +"(   "
    +"SELECT    ID_SECUENCIAL_ELEMENTOS   "
    +"FROM   	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
    +"	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "
    +"	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "
    +"	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
    +") ELEMENTOS   "
    		+ "WHERE  "
    +"	  CENCMB_INF_COMBUSTIBLES.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
    +"	  CENCMB_CONTRATOS.N_CONTRATOS = ? AND  "
    +"	  CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND  "
    +"	  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE AND  "
    +"	  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE"
    + "   AND CENCMB_INF_COMBUSTIBLES.N_COMBUSTIBLE (+)= CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE"
    + "   AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=?"
    + "   AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=?";
  // Reporting rows from CENCMB_INF_COMBUSTIBLES are matched to elements in that company's upward
  // chain.
  sQueryCombContractIncludedFuel= CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA_MOD.replaceLanguage(sQueryCombContractIncludedFuel, "LAN_i18N", strLanguageUser);
  psCombContractIncludedFuel = conndbcencom.prepareStatement(sQueryCombContractIncludedFuel, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
  psCombContractIncludedFuel.setMaxRows(0);

  // Lists the storage rows of one contract. The first placeholder is the contract used inside the
  // NUM_PETICIONES subquery, and the second is the contract whose storage rows are listed;
  // executeQuerys binds them from separate block entries. NUM_PETICIONES counts distinct requests
  // whose solicitation names that storage code.
  String sQueryCombContractStorageList = "SELECT CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC, CENCMB_CONT_COMB_ALMAC.COD_ALMACEN, "
		  +"CENCMB_CONT_COMB_ALMAC.OPTIMIST_LOCK, (SELECT COUNT (DISTINCT CENCMB_PETICIONES_COMB.N_PETICIONES_COMB) "
            +"FROM  CENCMB_PETICIONES_COMB , CENCMB_CONT_SOLICITUDES, CENCMB_CONTRATOS_COMB, CENCMB_CONTRATOS "
            +"WHERE CENCMB_CONTRATOS_COMB.N_CONTRATOS = ? "
    		+"AND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB "
    		+"AND CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES "
    		+"AND CENCMB_CONT_SOLICITUDES.COD_ALMACEN = CENCMB_CONT_COMB_ALMAC.COD_ALMACEN) AS NUM_PETICIONES "
    		+"FROM CENCMB_CONTRATOS, CENCMB_CONT_COMB_ALMAC WHERE CENCMB_CONTRATOS.N_CONTRATOS = ? "
    		+"AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONT_COMB_ALMAC.N_CONTRATOS";
      
  sQueryCombContractStorageList= CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA_MOD.replaceLanguage(sQueryCombContractStorageList, "LAN_i18N", strLanguageUser);
  psCombContractStorageList = conndbcencom.prepareStatement(sQueryCombContractStorageList, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
  psCombContractStorageList.setMaxRows(0);
  
  
  // Has no placeholders: it lists every company with its id aliased as ID_EMPRESA, so its argument
  // block must be empty.
  String sQueryEmpresas = "SELECT ID_SECUENCIAL_EMPRESA AS ID_EMPRESA,NOM_EMPRESA  FROM CENBDE_EMPRESA";
      
  sQueryEmpresas = CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA_MOD.replaceLanguage(sQueryEmpresas, "LAN_i18N", strLanguageUser);
  psEmpresas = conndbcencom.prepareStatement(sQueryEmpresas, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
  psEmpresas.setMaxRows(0);
 
  // Returns all columns of every contract type row. Like the company list, it takes no parameters.
  String sQueryTiposContratos = "SELECT * FROM CENCMB_TIPOS_CONTRATOS";
      
  sQueryTiposContratos = CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA_MOD.replaceLanguage(sQueryTiposContratos, "LAN_i18N", strLanguageUser);
  psTiposContratos = conndbcencom.prepareStatement(sQueryTiposContratos, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
  psTiposContratos.setMaxRows(0);
  
   

    }

   /**
    * Replaces every non-overlapping occurrence of oldPattern from left to right and copies the
    * text between matches unchanged. For example, input A LAN_i18N B LAN_i18N with newPattern ES
    * gives A ES B ES. Being public and static, it needs no instance.
    */
   public static String replaceLanguage(String input, String oldPattern, String newPattern)
   {
      // This guard is needed because indexOf with an empty pattern matches at startIdx every time,
      // so the loop below would never advance.
      if (oldPattern.equals(""))
      {
         return input;
      }

      // Output grows here piece by piece, while startIdx marks the first character not yet copied.
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;

      while ( (idxOld = input.indexOf(oldPattern, startIdx)) >= 0)
      {
         result.append(input.substring(startIdx, idxOld));
         result.append(newPattern);
         // The search resumes after the matched text, so newPattern is never rescanned, and a
         // newPattern that contains oldPattern cannot cause endless replacement.
         startIdx = idxOld + oldPattern.length();
      }
      // Appends the tail after the last match, or the whole input when nothing matched.
      result.append(input.substring(startIdx));

      return result.toString();
   }

   // Auxiliar methods
   // Open connection
   private boolean openConnections()
   {
      // Members
      boolean bOk = true;

      // Init erorr
      strError = new String();

      // A connection is borrowed only when none was injected and none is held yet, so repeated
      // prepare calls reuse the same one. Any exception from the pool is caught and reported
      // through a false return and strError, which prepare turns into an SQLException.
      if (!bSetConnection)
      {
         // Connection created in this method
         try
         {
            if (conndbcencom == null)
               conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA_MOD");
         } catch (Exception excp)
         {
            // The failure text starts from the strError reset just above, so it holds only this
            // attempt's message.
            strError = strError + ("Msg=" + excp.getMessage() + "\r\n");
            bOk = false;
         }
      }

      return bOk;
   }

   /**
    * Gives back only a connection this class borrowed; an injected connection is left open and
    * still referenced.
    */
   private boolean closeConnections()
   {
      // Members
      boolean bOk = true;

      // Init error
      strError = new String();

      if (!bSetConnection)
      {
         // Connection create in this class
         try
         {
            // The reference is cleared below even if freeConnection throws, so the same connection
            // is never freed twice and the next openConnections borrows a new one.
            if (conndbcencom != null)
               refPool.freeConnection("dbcencom", "CENCMB_INIT_COMB_CONTRACT_GENERAL_DATA_MOD", conndbcencom);
         } catch (Exception excp)
         {
            strError = strError + ("Msg=" + excp.getMessage() + "\r\n");
            bOk = false;
         }
         // Assign null
         conndbcencom = null;
      }

      return bOk;
   }

   /**
    * Binds and runs the ten statements strictly in slot order and checks each block's size first.
    * Numeric arguments arrive as strings and pass through Double, so 12 and 12.0 both bind 12 and
    * 3.7 binds 3. A wrong block size throws code 1 before that slot runs; earlier slots have
    * already executed by then.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      // Results are collected in a local Vector and copied to vResultSet only after all ten
      // queries succeed, so a failure leaves the previous results in place.
      try
      {
         // ResultSet Vector
         Vector vResultSetAux = new Vector(10);

         // Get arguments
         Vector vTableTcbArguments = (Vector) vArguments.get(0);
         // Validate arguments number
         if (vTableTcbArguments.size() != 1)
            throw new GcqsQuerySystemException(1L,
                  "Invalid number of arguments");
         //set parameters
         psTableTcb.setString(1, (String) vTableTcbArguments.get(0));
         psTableTcb.setString(2, (String) vTableTcbArguments.get(0));
         // Execute query
         Vector vResultSetTableTcb= new Vector(2);
         // The names stored at index 0 of each pair match the names getResultSet accepts for the
         // same slot.
         vResultSetTableTcb.add(0, "CENCMB_TABLE_TCB_QUERY");
         vResultSetTableTcb.add(1, psTableTcb.executeQuery());
         // Add resultSet
         vResultSetAux.add(0, vResultSetTableTcb);

         // Get arguments
         Vector vAvailableFuelListArguments = (Vector) vArguments.get(1);
         // Validate arguments number
         if (vAvailableFuelListArguments.size() != 1)
            throw new GcqsQuerySystemException(1L,
                  "Invalid number of arguments");
         //set parameters
         psAvailableFuelList.setString(1, (String) vAvailableFuelListArguments.get(0));
         // The one-entry block holds the language, which fills all four placeholders of the fuel
         // list.
         psAvailableFuelList.setString(2, (String) vAvailableFuelListArguments.get(0));
         psAvailableFuelList.setString(3, (String) vAvailableFuelListArguments.get(0));
         psAvailableFuelList.setString(4, (String) vAvailableFuelListArguments.get(0));
         // Execute query
         Vector vResultSetAvailableFuelList = new Vector(2);
         vResultSetAvailableFuelList.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
         vResultSetAvailableFuelList.add(1, psAvailableFuelList.executeQuery());
         // Add resultSet
         vResultSetAux.add(1, vResultSetAvailableFuelList);

         // Get arguments
         Vector vTableMenArguments = (Vector) vArguments.get(2);
         // Validate arguments number
         if (vTableMenArguments.size() != 2)
            throw new GcqsQuerySystemException(1L,
                  "Invalid number of arguments");
         //set parameters
         psTableMen.setLong(1, new Double((String) vTableMenArguments.get(0)).longValue());
         // Entry 0 is the company code for the element walk and entry 1 the language for the NVL
         // pair; the block [7, ES] binds 7, ES, ES.
         psTableMen.setString(2, (String) vTableMenArguments.get(1));
         psTableMen.setString(3, (String) vTableMenArguments.get(1));
         // Execute query
         Vector vResultSetTableMen = new Vector(2);
         vResultSetTableMen.add(0, "CENCMB_TABLE_MEN_QUERY");
         vResultSetTableMen.add(1, psTableMen.executeQuery());
         // Add resultSet
         vResultSetAux.add(2, vResultSetTableMen);

         // Get arguments
         Vector vTableScbArguments = (Vector) vArguments.get(3);
         // Validate arguments number
         if (vTableScbArguments.size() != 1)
            throw new GcqsQuerySystemException(1L,
                  "Invalid number of arguments");
         //set parameters
         psTableScb.setString(1, (String) vTableScbArguments.get(0));
         psTableScb.setString(2, (String) vTableScbArguments.get(0));
         // Execute query
         Vector vResultSetTableScb = new Vector(2);
         vResultSetTableScb.add(0, "CENCMB_TABLE_SCB_QUERY");
         vResultSetTableScb.add(1, psTableScb.executeQuery());
         // Add resultSet
         vResultSetAux.add(3, vResultSetTableScb);
         
         
         // Get arguments
         Vector vSupplierListArguments = (Vector) vArguments.get(4);
         // Validate arguments number
         if (vSupplierListArguments.size() != 1)
            throw new GcqsQuerySystemException(1L,
                  "Invalid number of arguments");
         //set parameters
         psSupplierList.setLong(1, new Double((String) vSupplierListArguments.get(0)).longValue());
         // The single element id is parsed once for each of the supplier query's three
         // placeholders.
         psSupplierList.setLong(2, new Double((String) vSupplierListArguments.get(0)).longValue());
         psSupplierList.setLong(3, new Double((String) vSupplierListArguments.get(0)).longValue());
         // Execute query
         Vector vResultSetSupplierList = new Vector(2);
         vResultSetSupplierList.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
         vResultSetSupplierList.add(1, psSupplierList.executeQuery());
         // Add resultSet
         vResultSetAux.add(4, vResultSetSupplierList);
         
         
         // Get arguments
         Vector vCombContractGeneralDataArguments = (Vector) vArguments.get(5);
         // Validate arguments number
         if (vCombContractGeneralDataArguments.size() != 1)
            throw new GcqsQuerySystemException(1L,
                  "Invalid number of arguments");
         //set parameters
         psCombContractGeneralData.setLong(1, new Double((String) vCombContractGeneralDataArguments.get(0)).longValue());
         // Execute query
         Vector vResultSetCombContractGeneralData = new Vector(2);
         vResultSetCombContractGeneralData.add(0, "CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY");
         vResultSetCombContractGeneralData.add(1, psCombContractGeneralData.executeQuery());
         // Add resultSet
         vResultSetAux.add(5, vResultSetCombContractGeneralData);
         
         
         // Get arguments
         Vector vCombContractIncludedFuelArguments = (Vector) vArguments.get(6);
         // Validate arguments number
         if (vCombContractIncludedFuelArguments.size() != 3)
            throw new GcqsQuerySystemException(1L,
                  "Invalid number of arguments");
         //set parameters
         psCombContractIncludedFuel.setLong(1, new Double((String) vCombContractIncludedFuelArguments.get(0)).longValue());
         // The block is [company code, contract number, language]. The company code goes to the
         // START WITH placeholder, the contract number to the second, and the language to the last
         // four.
         psCombContractIncludedFuel.setLong(2, new Double((String) vCombContractIncludedFuelArguments.get(1)).longValue());
         psCombContractIncludedFuel.setString(3, (String) vCombContractIncludedFuelArguments.get(2));
         psCombContractIncludedFuel.setString(4, (String) vCombContractIncludedFuelArguments.get(2));
         psCombContractIncludedFuel.setString(5, (String) vCombContractIncludedFuelArguments.get(2));
         psCombContractIncludedFuel.setString(6, (String) vCombContractIncludedFuelArguments.get(2));
         // Execute query
         Vector vResultSetCombContractIncludedFuel = new Vector(2);
         vResultSetCombContractIncludedFuel.add(0, "CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_QUERY");
         vResultSetCombContractIncludedFuel.add(1, psCombContractIncludedFuel.executeQuery());
         // Add resultSet
         vResultSetAux.add(6, vResultSetCombContractIncludedFuel);
         
         
         // Get arguments
         Vector vCombContractStorageListArguments = (Vector) vArguments.get(7);
         // Validate arguments number
         if (vCombContractStorageListArguments.size() != 2)
            throw new GcqsQuerySystemException(1L,
                  "Invalid number of arguments");
         //set parameters
         psCombContractStorageList.setLong(1, new Double((String) vCombContractStorageListArguments.get(0)).longValue());
         // Entry 0 binds the contract counted in NUM_PETICIONES and entry 1 the contract whose
         // storage rows are listed.
         psCombContractStorageList.setLong(2, new Double((String) vCombContractStorageListArguments.get(1)).longValue());
         // Execute query
         Vector vResultSetCombContractStorageList = new Vector(2);
         vResultSetCombContractStorageList.add(0, "CENCMB_GET_COMB_CONTRACT_STORAGE_LIST_QUERY_PETIC");
         vResultSetCombContractStorageList.add(1, psCombContractStorageList.executeQuery());
         // Add resultSet
         vResultSetAux.add(7, vResultSetCombContractStorageList);
         
         // Get arguments
         Vector vEmpresasArguments = (Vector) vArguments.get(8);
         // Validate arguments number
         if (vEmpresasArguments.size() != 0)
            throw new GcqsQuerySystemException(1L,
                  "Invalid number of arguments");
         
         // Execute query
         Vector vResultSetEmpresas = new Vector(2);
         // Both parameterless queries still need an empty block in their slot, because prepare
         // demands exactly ten blocks.
         vResultSetEmpresas.add(0, "CENCMB_GET_EMPRESAS_QUERY");
         vResultSetEmpresas.add(1, psEmpresas.executeQuery());
         // Add resultSet
         vResultSetAux.add(8, vResultSetEmpresas);
         
         
         // Get arguments
         Vector vTiposContratosArguments = (Vector) vArguments.get(9);
         // Validate arguments number
         if (vTiposContratosArguments.size() != 0)
            throw new GcqsQuerySystemException(1L,
                  "Invalid number of arguments");
         
         // Execute query
         Vector vResultSetTiposContratos = new Vector(2);
         vResultSetTiposContratos.add(0, "CENCMB_TIPOS_CONTRATOS_QUERY");
         vResultSetTiposContratos.add(1, psTiposContratos.executeQuery());
         // Add resultSet
         vResultSetAux.add(9, vResultSetTiposContratos);
         
         
         
         
         // Get results
         vResultSet = vResultSetAux;

         // Return
         return true;

      } catch (SQLException sqlex)
      {
         // SQL errors raised while binding or executing become code -1 with the driver text.
         throw new GcqsQuerySystemException(-1L,
               sqlex.toString());
      } catch (GcqsQuerySystemException ex)
      {
         // Block-size failures keep their code 1.
         throw ex;
      } catch (Exception ex)
      {
         // Anything else becomes code -2, for example NumberFormatException from a non-numeric
         // entry, NullPointerException from a null numeric entry, or ClassCastException from an
         // entry that is not a String.
         throw new GcqsQuerySystemException(-2L, ex
               .toString());
      }
   }

   
   
   
}
