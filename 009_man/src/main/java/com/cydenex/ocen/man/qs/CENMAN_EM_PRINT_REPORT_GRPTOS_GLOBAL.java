/*
 * Runs two read-only report queries against the dbcenman pool for a tree of elements and hands
 * back their open cursors. init stores the method name and two argument blocks, and execute calls
 * prepare, which checks the block count, gets a connection if none is held and creates both
 * statements. executeQuerys then binds block 0 to the inventory query and block 1 to the parts
 * query, runs both, and stores each cursor with its query name in vResultSet for getResultSet and
 * getResults to read. closeStatements releases the statements and gives back the connection only
 * if it came from the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_PRINT_REPORT_GRPTOS_GLOBAL implements IExecutorMethod
{

 private String strMethodName = null;
 /**
  * Must hold exactly two Vectors of Strings: block 0 with six values for the inventory query and
  * block 1 with ten for the parts query; prepare checks the count and executeQuerys checks each
  * size.
  */
 private Vector vArguments = null;
 /**
  * Null until the first successful executeQuerys; after that it has two entries, each a Vector of
  * [query name, open ResultSet], with the inventory query in slot 0 and the parts query in slot 1.
  */
 private Vector vResultSet = null;
 /**
  * Becomes true once setConnection is called and nothing here sets it back, so from then on
  * closeStatements never frees the connection.
  */
 private boolean    bSetConnection = false;

 /**
  * Both statements are created by prepare on conndbcenman and closed by closeStatements; the
  * cursors stored in vResultSet belong to them and close with them.
  */
 private PreparedStatement psInventories = null;
 private PreparedStatement psParts = null;


 private Pool refPool= Pool.getInstance();
 /**
  * Either supplied through setConnection or fetched from the pool by prepare; bSetConnection tells
  * which.
  */
 private Connection conndbcenman = null;


 /**
  *@param strMethod  Qs  method name
  *@param vArgumentValues Vector of vector with several blocks of  arguments.
  */
 public void init(
  String strMethod, 
  Vector vArgumentValues,
  long lUserId,
  String strUserName,
  long lProfileId,
  String strLanguage,
  String strCountry)
 {

  // Only the method name and argument blocks are kept; nothing is prepared or run until execute.
  strMethodName = strMethod;
  vArguments = vArgumentValues;
 
 }

 /**
  * Sets the connection.
  */
 public void setConnection(Connection conn)
 {
  // A pool connection already held goes back to the pool before being replaced; one that was
  // supplied by a caller is left to the caller.
  if(conndbcenman != null && !bSetConnection)
  {
   refPool.freeConnection("dbcenman", "CENMAN_EM_PRINT_REPORT_GRPTOS_GLOBAL", conndbcenman);
  }
  conndbcenman = conn;
  bSetConnection = true;
 }

 /**
  * Gets the max number of records of each query
  * of this method.
  */
 public Vector getMaxNumberOfRecords()
 {
  // One zero per query, in the same order as vResultSet; zero matches setMaxRows(0) in prepare,
  // which in JDBC means no row limit.
  Vector vMaxNumberOfRecords = new Vector(2);  //Number of querys.
  vMaxNumberOfRecords.add(0, new Integer(0));
  vMaxNumberOfRecords.add(1, new Integer(0));
  return vMaxNumberOfRecords;
 }
 
 public ResultSet getResultSet(String strQueryName)
  throws NameNotFoundException
 {
  // Each query name maps to a fixed slot of vResultSet, and element 1 of that slot is the cursor;
  // any other name gives NameNotFoundException with code 13.
  if (strQueryName.equals("CENMAN_EM_PRINT_REPORT_GR_INVS_GLOBAL_QUERY"))
  { 
   return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
  }
  
  if (strQueryName.equals("CENMAN_EM_PRINT_REPORT_GR_RPTOS_GLOBAL_QUERY"))
  { 
   return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
  }
  
  throw new NameNotFoundException(13L,strQueryName);
 }
 

 public boolean execute() throws GcqsQuerySystemException
 {
  // Uses forward-only cursors unless the caller picks another ResultSet type.
  return execute(ResultSet.TYPE_FORWARD_ONLY);
 }
 
 public boolean execute(int nBrowseMode)
  throws GcqsQuerySystemException
 {
  try
  {
   // prepare must run first, since it validates the block count, obtains the connection and
   // creates the statements that executeQuerys binds.
   prepare(nBrowseMode);
   return executeQuerys(); 
  }
  catch(GcqsQuerySystemException ex) //Just reRaise.
  {
   throw ex;
  }
  catch (SQLException ex)
  {
   // Driver errors from prepare become code -1 with the exception text; codes raised by prepare
   // and executeQuerys themselves pass through unchanged.
   throw new GcqsQuerySystemException(
    -1L, ex.toString());
  }
 }


 /**
  * It executes with another arguments. 
  */
 public boolean execute(String strMethod, Vector vArgumentsParam)
  throws GcqsQuerySystemException
 {
  return execute(strMethod, vArgumentsParam, 
    ResultSet.TYPE_FORWARD_ONLY);
 }
 
  /**
  * It executes with another arguments. 
  */ 
 public boolean execute(String strMethod,
  Vector vArgumentsParam,
  int nBrowseMode)
  throws GcqsQuerySystemException
 {
  try
  {
   // A pool connection is dropped here, so the following prepare takes one from the pool; a
   // connection set by the caller is kept. prepare checks the size of the new argument vector,
   // because it is assigned first.
   closeStatements();  //In this case, clear the old query.
   strMethodName = strMethod;
   vArguments = vArgumentsParam;
   prepare(nBrowseMode);
   return executeQuerys();
  }
  catch(GcqsQuerySystemException ex)  //Just reRaise.
  {
   throw ex;
  }
  catch (SQLException ex)
  {
   throw new GcqsQuerySystemException(
    -1L, ex.toString());
  }
 }


 /**
  * @return A collection of vectors of vectors. This return simply the instance
  * to collection 'vResultSet'.
  */
 public Vector getResults()
 {
  // Returns the field itself, so the caller sees the same vector; it is null before the first
  // successful execute.
  return vResultSet;
 }

 public void closeStatements() throws SQLException
 {
  // Every close is tried even if an earlier one fails; each message is appended with a CRLF and
  // all of them are thrown together at the end, after the fields are already nulled.
  String strError = new String();
  boolean bError = false;
  try
  {
   if(psInventories != null)   psInventories.close();
  }
  catch(SQLException sqlex)
  {
   strError = strError + "Msg=" + sqlex.getMessage() +
    ", Error code=" + sqlex.getErrorCode() +
    ", State=" + sqlex.getSQLState() + "\r\n";
   bError = true;
  }
  // Nulled whether or not close succeeded, so a second closeStatements does not try to close it
  // again.
  psInventories = null;

  try
  {
   if(psParts != null)   psParts.close();
  }
  catch(SQLException sqlex)
  {
   strError = strError + "Msg=" + sqlex.getMessage() +
    ", Error code=" + sqlex.getErrorCode() +
    ", State=" + sqlex.getSQLState() + "\r\n";
   bError = true;
  }
  psParts = null;


  if(!bSetConnection)  //only close if created here
  {
   try
   {
    if (conndbcenman  != null)
     refPool.freeConnection("dbcenman", "CENMAN_EM_PRINT_REPORT_GRPTOS_GLOBAL", conndbcenman);
   }
   catch(Exception excp)
   {
    strError = strError + "Msg=" + excp.getMessage() + "\r\n";
    bError = true;
   }
   // Cleared so the next prepare fetches a fresh pool connection instead of reusing a freed one.
   conndbcenman = null;
  }

  if(bError)  throw new java.sql.SQLException(strError);
 }


 /**
  * It prepares all querys associated with this method.
  */
 private void prepare(int nBrowseMode)
  throws java.sql.SQLException,
  GcqsQuerySystemException
 {
  // Code 6 when there are not exactly two blocks; this runs before a connection is fetched.
  if(this.vArguments.size() != 2)
   throw new GcqsQuerySystemException(
   6L,
    "Arguments blocks and number queries do not match");

  if(conndbcenman == null)
  {
   // Only fetched when none is held, so a connection from setConnection or an earlier prepare is
   // reused.
   conndbcenman = refPool.getConnection(
    "dbcenman", " getClass().getName()");
  }
  

     // Joins a list of groups to their inventory rows. Both sides use the same element set: a
     // CONNECT BY walk down from the element with the given ID_SECUENCIAL_ELEMENTOS, optionally
     // kept to COD_FUNCIONAL LIKE a pattern, combined with a second walk from the element whose
     // COD_FUNCIONAL equals that string, enabled only by a nonzero flag. Inventories come from two
     // branches, one reached through CENBDT_V_UBICACION_ESPECIAL with a blank COD_FUNCIONAL, and
     // one linked directly to the element. The group join is inner, so groups with no inventory
     // rows are dropped.
     psInventories = conndbcenman.prepareStatement(
"SELECT * FROM "+
"  ( SELECT DISTINCT "+
"  CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO , "+
"   CENMAN_GRUPO_RPTO.COD_GRUPO , "+
"  CENMAN_GRUPO_RPTO.DES_GRUPO_RPTO "+
"  FROM CENMAN_GRUPO_RPTO , CENMAN_RPTO_KIT "+
"  WHERE "+
"  CENMAN_GRUPO_RPTO.ID_NODO IN ( "+

					"	 				   		 SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "+
					"		 			 	 	 FROM CENBDE_V_ELEMENTOS "+
					"	 				    		 WHERE (0 = ? "+
					"	 				    		 OR COD_FUNCIONAL LIKE ? ) "+
					"						 		 START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
					"	 						 CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE  "+

					"	 				            UNION ALL "+

					"	 				    		 SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "+
					"		 			 	 	 FROM CENBDE_V_ELEMENTOS "+
					"	 				    		 WHERE 0 <> ? "+
					"				    	 		 START WITH COD_FUNCIONAL = ? "+
					"				    	         CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "+
					"						     	 ) "+

					"  		 AND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO ( + ) "+
					"  		 AND ( CENMAN_GRUPO_RPTO.COD_GRUPO LIKE ? OR 0=? ) "+
					"		   "+


"   ) GRUPOS_REPUESTOS , "+
"    "+
"  ( SELECT "+
"  CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO , "+
"  ' ' AS COD_FUNCIONAL , "+
"  CENBDE_V_INVENTARIO.COD_INVENTARIO , "+
"  CENBDE_V_INVENTARIO.ITEM , "+
" ELEMENTOS.NOM_FUNCIONAL , "+
"	 "+
"  CENBDE_V_INVENTARIO.FABRICANTE , "+
"  CENBDE_V_INVENTARIO.MODELO , "+
"  CENBDE_V_INVENTARIO.NUM_SERIE "+              
"      FROM "+
"   CENBDT_V_UBICACION_ESPECIAL , "+
"   CENBDE_V_INVENTARIO , "+
"   CENMAN_INV_GRUPO_RPTO , "+
"	( ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS,NOM_FUNCIONAL "+
"		FROM CENBDE_V_ELEMENTOS "+
"		WHERE 0 = ? OR COD_FUNCIONAL LIKE ? "+
"		START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
"		CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) UNION "+
"		 ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS,NOM_FUNCIONAL "+
"		FROM CENBDE_V_ELEMENTOS "+
"		WHERE 0 <> ? "+
"		START WITH COD_FUNCIONAL = ? "+
"		CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) ELEMENTOS "+
" "+
"      WHERE "+
"      ( CENBDT_V_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND "+
"      ( CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL = CENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL ( + ) ) AND "+
" "+
 	   
"      ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO ) "+


  "  UNION all "+

 "   SELECT "+
"   CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO , "+
"  ELEMENTOS.COD_FUNCIONAL , "+
"  CENBDE_V_INVENTARIO.COD_INVENTARIO , "+
"  CENBDE_V_INVENTARIO.ITEM , "+
" ELEMENTOS.NOM_FUNCIONAL, "+
"	 "+
"  CENBDE_V_INVENTARIO.FABRICANTE , "+
"  CENBDE_V_INVENTARIO.MODELO , "+
"  CENBDE_V_INVENTARIO.NUM_SERIE "+   
"       FROM "+
"   CENBDE_V_INVENTARIO , "+
"   CENMAN_INV_GRUPO_RPTO , "+
"	( ( SELECT DISTINCT ID_SECUENCIAL_INVENTARIO,COD_FUNCIONAL,NOM_FUNCIONAL "+
"		FROM CENBDE_V_ELEMENTOS "+
"		WHERE 0 = ? OR COD_FUNCIONAL LIKE ? "+
"		START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
"		CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) UNION "+
"		 ( SELECT DISTINCT ID_SECUENCIAL_INVENTARIO,COD_FUNCIONAL,NOM_FUNCIONAL "+
"		FROM CENBDE_V_ELEMENTOS "+
"		WHERE 0 <> ? "+
"		START WITH COD_FUNCIONAL = ? "+
"		CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) ELEMENTOS "+
" "+
"      WHERE "+
"      ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) AND "+
" "+
 	   
"      ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO ) "+
  

 "  ORDER BY "+
"   COD_FUNCIONAL "+
"  ) INVENTARIOS "+
"  WHERE "+
"   GRUPOS_REPUESTOS.ID_GRUPO_RPTO = INVENTARIOS.ID_TIPO_GRUPO_RPTO	 "+
"  ORDER BY GRUPOS_REPUESTOS.ID_GRUPO_RPTO , INVENTARIOS.COD_INVENTARIO"
     
     ,nBrowseMode
     ,java.sql.ResultSet.CONCUR_READ_ONLY);

     // Zero means no row limit, matching getMaxNumberOfRecords.
     this.psInventories.setMaxRows(0);


     // Uses the same group list and element walk as the inventory query, then outer-joins parts to
     // it, so a group with no parts still gives one row with null part columns. STOCK is summed
     // across rows that share every grouped column. Optional filters keep a single COD_ALMACEN or
     // a single ID_GRUPO_ALMACEN, each switched on only by a nonzero flag.
     psParts = conndbcenman.prepareStatement(
      
"SELECT * FROM "+
"   ( SELECT DISTINCT "+
"   CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO , "+
"   CENMAN_GRUPO_RPTO.COD_GRUPO , "+
"   CENMAN_GRUPO_RPTO.DES_GRUPO_RPTO "+
"   FROM CENMAN_GRUPO_RPTO , CENMAN_RPTO_KIT "+
"   WHERE "+
"   CENMAN_GRUPO_RPTO.ID_NODO IN ( "+
"   SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "+
"   FROM CENBDE_V_ELEMENTOS "+
"   WHERE (0 = ? "+
"   OR COD_FUNCIONAL LIKE ? ) "+
"   START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
"   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "+

					 "		    UNION ALL "+

					 "		    SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "+
					 "		    FROM CENBDE_V_ELEMENTOS "+
					 "  		    WHERE 0 <> ? "+
					 "		    START WITH COD_FUNCIONAL = ? "+
					 "		    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "+
					 "		    ) "+

"   AND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO ( + ) "+
"   AND ( CENMAN_GRUPO_RPTO.COD_GRUPO LIKE ? OR 0=? ) "+
"   ) GRUPOS_REPUESTOS , "+
"   "+
"   ( SELECT DISTINCT "+
"   CENMAN_REPUESTO.ID_RPTO , "+
"   CENMAN_REPUESTO.COD_RPTO , "+
"   CENMAN_REPUESTO.DES_RPTO , "+
"   CENMAN_REPUESTO.DES_RPTO_ALT,"+
   "  CENMAN_RPTO_NODO.PLANO_AF AS IDENTIFICACION_PLANO , "+
"   CENMAN_RPTO_NODO.ID_NODO , "+
"   CENMAN_RPTO_NODO.INSTALADO_PLANTA , "+
"   CENMAN_RPTO_NODO.REF_FABRICANTE , "+
"   CENMAN_RPTO_NODO.OBSERVACIONES , "+
"   sum(CENMAN_RPTO_ALMACEN.STOCK) as stock, "+
"   CENMAN_RPTO_ALMACEN.STOCK_SEG , "+
"   CENMAN_RPTO_ALMACEN.PTO_PEDIDO , "+
"   CENMAN_RPTO_KIT.ID_GRUPO_RPTO , "+
"   MAX ( CENBDE_V_ELEMENTOS.NUM_NIVEL ) AS NUM_NIVEL, "+ 
"   CENMAN_RPTO_ALMACEN.UBICACION , "+
"   CENMAN_ALMACEN.DESCRIPCION AS DES_ALMACEN "+
"  FROM "+
"   CENMAN_REPUESTO , "+
"   CENMAN_RPTO_KIT , "+
"   CENMAN_RPTO_NODO , "+
"   CENMAN_RPTO_ALMACEN , "+
"   CENBDE_V_ELEMENTOS,"+
"   CENMAN_ALMACEN,"+
"   CENMAN_GRUPO_ALMACEN_LISTA "+
"  WHERE "+
"   ( CENMAN_RPTO_NODO.ID_NODO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND "+
"   ( CENMAN_RPTO_NODO.ID_NODO IN ( "+
"   ( ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "+
"   FROM CENBDE_V_ELEMENTOS "+
"   WHERE 0 = ? OR COD_FUNCIONAL LIKE ? "+
"   START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
"   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) UNION "+
"   ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "+
"   FROM CENBDE_V_ELEMENTOS "+
"   WHERE 0 <> ? "+
"   START WITH COD_FUNCIONAL = ? "+
"   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) ) ) AND "+
"   ( CENMAN_RPTO_NODO.ID_RPTO =CENMAN_RPTO_KIT.ID_RPTO ) AND "+
"   ( CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND "+
"   ( CENMAN_RPTO_ALMACEN.ID_RPTO ( + ) = CENMAN_RPTO_KIT.ID_RPTO ) "+
	 "  AND (0=? OR CENMAN_RPTO_ALMACEN.COD_ALMACEN =? ) "+
	 "  AND CENMAN_ALMACEN.CODIGO (+)= CENMAN_RPTO_ALMACEN.COD_ALMACEN "+     
	 "  AND CENMAN_GRUPO_ALMACEN_LISTA.ID_ALMACEN (+) = CENMAN_ALMACEN.ID_ALMACEN "+     
	 "  and (0=? OR CENMAN_GRUPO_ALMACEN_LISTA.ID_GRUPO_ALMACEN = ? ) "+
"  GROUP BY "+
"   CENMAN_REPUESTO.ID_RPTO , "+
"   CENMAN_REPUESTO.COD_RPTO , "+
"   CENMAN_REPUESTO.DES_RPTO , "+
"   CENMAN_REPUESTO.DES_RPTO_ALT , "+
"   CENMAN_RPTO_NODO.PLANO_AF , "+
"   CENMAN_RPTO_NODO.ID_NODO , "+
"   CENMAN_RPTO_NODO.INSTALADO_PLANTA , "+
"   CENMAN_RPTO_NODO.REF_FABRICANTE , "+
"   CENMAN_RPTO_NODO.OBSERVACIONES , "+
"   CENMAN_RPTO_ALMACEN.STOCK_SEG , "+
"   CENMAN_RPTO_ALMACEN.PTO_PEDIDO , "+
"   CENMAN_RPTO_KIT.ID_GRUPO_RPTO, "+
"   CENMAN_RPTO_ALMACEN.UBICACION, CENMAN_ALMACEN.DESCRIPCION "+
"   ) REPUESTOS "+
"  WHERE "+
"   GRUPOS_REPUESTOS.ID_GRUPO_RPTO = REPUESTOS.ID_GRUPO_RPTO ( + ) "+
"  ORDER BY GRUPOS_REPUESTOS.ID_GRUPO_RPTO , REPUESTOS.COD_RPTO"
      ,nBrowseMode
      ,java.sql.ResultSet.CONCUR_READ_ONLY);
      this.psParts.setMaxRows(0);

 }

 /**
  * For each block in 'vArguments', executes the individual query associated.
  * <br><br>If executeQuerys() is ok, then vResultSet has a vector of cursors.
  * 'n' queries implies 'n' cursors; each cursor is stored in a vector
  * together with its query name.
  */
 private boolean executeQuerys() throws GcqsQuerySystemException
 {
  try
  {
   // Built locally so vResultSet changes only after both queries have run.
   Vector vResultSetAux = new Vector(2);
   Vector vQueryArgument; 
   
    vQueryArgument = (Vector)this.vArguments.get(0);  //block 0

   // Block 0 layout: 0 group code pattern, 1 group filter flag, 2 pattern flag, 3 start element
   // id, 4 second-walk flag, 5 functional code. For example, ["A%","1","0","250","0","X"] keeps
   // groups LIKE A% and all elements under 250, and the second walk returns nothing.
   if(vQueryArgument.size() != 6)
    throw new GcqsQuerySystemException(
    1L,
    "Invalid number of arguments");


   // new Double(...).longValue() accepts decimals and truncates toward zero, so "250.9" binds 250;
   // a non-numeric, null or non-String value throws and ends up as code -2.
   this.psInventories.setLong(1, (new Double((String)vQueryArgument.get(2))).longValue()); 

   // Index 5 fills both the LIKE pattern and the START WITH COD_FUNCIONAL equality.
   this.psInventories.setString(2, (String)vQueryArgument.get(5));
   this.psInventories.setLong(3 , (new Double((String)vQueryArgument.get(3))).longValue()); 

   this.psInventories.setLong(4, (new Double((String)vQueryArgument.get(4))).longValue());


   this.psInventories.setString(5, (String)vQueryArgument.get(5));
   // Parameters 6 and 7 filter groups: when index 1 is "0", 0=? is true and every group passes
   // whatever the pattern.
   this.psInventories.setString(6, (String)vQueryArgument.get(0));
   this.psInventories.setLong(7, (new Double((String)vQueryArgument.get(1))).longValue()); 

   // Parameters 8 to 12 and 13 to 17 repeat the element-walk values 2,5,3,4,5 for the two
   // inventory branches, in the order their placeholders appear.
   this.psInventories.setLong(8, (new Double((String)vQueryArgument.get(2))).longValue()); 
   this.psInventories.setString(9, (String)vQueryArgument.get(5));

   this.psInventories.setLong(10, (new Double((String)vQueryArgument.get(3))).longValue());
   this.psInventories.setLong(11, (new Double((String)vQueryArgument.get(4))).longValue());

   this.psInventories.setString(12, (String)vQueryArgument.get(5));
   this.psInventories.setLong(13, (new Double((String)vQueryArgument.get(2))).longValue());
   this.psInventories.setString(14, (String)vQueryArgument.get(5));

   this.psInventories.setLong(15, (new Double((String)vQueryArgument.get(3))).longValue()); 
   this.psInventories.setLong(16, (new Double((String)vQueryArgument.get(4))).longValue());
   this.psInventories.setString(17,(String)vQueryArgument.get(5));


   Vector vResultSetQuery = new Vector(2);
   vResultSetQuery.add(0, "CENMAN_EM_PRINT_REPORT_GR_INVS_GLOBAL_QUERY");
   // The query runs here, and its cursor stays open until closeStatements closes psInventories.
   vResultSetQuery.add(1, this.psInventories.executeQuery());
   vResultSetAux.add(0, vResultSetQuery);


 
    vQueryArgument = (Vector) this.vArguments.get(1);  //block 1
   // Block 1 needs ten values: indexes 0 to 5 mean the same as in block 0, and 6 to 9 add the
   // warehouse filters.
   if(vQueryArgument.size() != 10)
    throw new GcqsQuerySystemException(
    1L,
    "Invalid number of arguments");
              
   
   // Parameters 1 to 12 follow the same index order as the inventory query's first twelve,
   // covering the group list and the parts element walk.
   this.psParts.setLong(1, (new Double((String)vQueryArgument.get(2))).longValue()); 
   this.psParts.setString(2, (String)vQueryArgument.get(5));
   this.psParts.setLong(3 , (new Double((String)vQueryArgument.get(3))).longValue()); 
   this.psParts.setLong(4, (new Double((String)vQueryArgument.get(4))).longValue());
   this.psParts.setString(5, (String)vQueryArgument.get(5));
     
        this.psParts.setString(6, (String)vQueryArgument.get(0));
   this.psParts.setLong(7, (new Double((String)vQueryArgument.get(1))).longValue()); 
   this.psParts.setLong(8, (new Double((String)vQueryArgument.get(2))).longValue()); 
   this.psParts.setString(9, (String)vQueryArgument.get(5));
   this.psParts.setLong(10, (new Double((String)vQueryArgument.get(3))).longValue()); 
   this.psParts.setLong(11, (new Double((String)vQueryArgument.get(4))).longValue()); 
   this.psParts.setString(12, (String)vQueryArgument.get(5));
     
       // Index 6 flags and index 7 gives COD_ALMACEN; index 8 flags and index 9 gives
       // ID_GRUPO_ALMACEN. For example, "0","","1","4" skips the warehouse filter and keeps
       // warehouse group 4.
       this.psParts.setLong(13, (new Double((String)vQueryArgument.get(6))).longValue());
   this.psParts.setString(14, (String)vQueryArgument.get(7));
       this.psParts.setLong(15, (new Double((String)vQueryArgument.get(8))).longValue()); 
   this.psParts.setLong(16, (new Double((String)vQueryArgument.get(9))).longValue());



   Vector vResultSetQuery1 = new Vector(2);
   vResultSetQuery1.add(0, "CENMAN_EM_PRINT_REPORT_GR_RPTOS_GLOBAL_QUERY");
   vResultSetQuery1.add(1, this.psParts.executeQuery());
   vResultSetAux.add(1, vResultSetQuery1);

   // If block 1 fails, this is never reached, so vResultSet keeps its earlier contents while the
   // inventory cursor just opened stays on psInventories.
   this.vResultSet = vResultSetAux;
   return true;
  
  }
  catch (java.sql.SQLException sqlex)
  {
   // Driver errors map to code -1, this method's own size errors pass through with code 1, and
   // anything else, such as a bad number string or a cast failure, maps to code -2.
   throw new GcqsQuerySystemException(
    -1L, sqlex.toString());
  }
  catch(GcqsQuerySystemException ex) //Just reRaise.
  {
   throw ex;
  }
  catch (Exception ex)
  {
   throw new GcqsQuerySystemException(
    -2L, ex.toString());
  }
 }


}
