/*
 * Runs a daily accounting batch as two read-only SQL queries on the dbcencom connection: one
 * summing CANTIDAD_ENT_PAGO from CENCMB_ENTREGAS, one summing CANTIDAD from CENCMB_CONSUMOS.
 * Callers pass the arguments through init or execute as a Vector of two Vectors, one per query.
 * Each execute closes earlier statements, then prepare validates and binds the arguments into
 * PatternTemplateSQL templates and prepares statements, and executeQuerys runs both and stores
 * [name, ResultSet] pairs. getResultSet and getResults read those pairs, so they need a successful
 * execute first. The connection comes from the Pool unless setConnection supplied one, in which
 * case this class never releases it.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_BATCH_DAILY_ACCOUNTING_METHOD implements IExecutorMethod {

	/**
	 * Error text from the last open, release or statement close; openConnections, closeConnections
	 * and closeStatements each reset it to empty before appending.
	 */
	private String strError 								= null;
	private String strMethodName 							= null;

	/**
	 * Holds two Vectors: index 0 has the six entries-query arguments and index 1 the three
	 * consumptions-query arguments; prepare checks both sizes.
	 */
	private Vector vArguments 								= null;
	/**
	 * After a successful execute, holds two [query name, ResultSet] Vectors, with entries at 0 and
	 * consumptions at 1; getResultSet depends on that fixed order.
	 */
	private Vector vResultSet 								= null;
	/**
	 * Set once setConnection supplies a connection; from then on openConnections and
	 * closeConnections skip all pool work, so the caller owns that connection's lifetime.
	 */
	private boolean bSetConnection							= false;
	private PreparedStatement entriesStatement 		= null;
	private PreparedStatement consumptionsStatement 		= null;

	private Pool refPool 									= Pool.getInstance();
	private Connection conndbcencom	 							= null;


	public CENCMB_BATCH_DAILY_ACCOUNTING_METHOD() {}

	public void init ( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) { strMethodName = strMethod; vArguments = vArgumentValues;	}

    /**
     * A null argument is ignored. Otherwise closeConnections runs while bSetConnection is still
     * false, so a pool connection already held is returned before the field is overwritten.
     */
    public void setConnection( Connection conn ) { if ( conn != null ) { closeConnections(); conndbcencom = conn;  bSetConnection = true; } }

	/**
	 * Returns a new two-element Vector holding 0 at both positions.
	 */
	public Vector getMaxNumberOfRecords() { Vector vMaxNumberOfRecords = new Vector(2); vMaxNumberOfRecords.add( 0, new Integer(0) );  vMaxNumberOfRecords.add( 1, new Integer(0) ); return( vMaxNumberOfRecords );  }


	/**
	 * Looks up a result by fixed index rather than by the name stored in each pair; any other name
	 * raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException  {
		if ( strQueryName.equals("CENCMB_BATCH_ENTRIES_DAILY_ACCOUNTING_QUERY") ) { return ( (ResultSet)(((Vector)(vResultSet.get(0))).get(1)) );  }
		if ( strQueryName.equals("CENCMB_BATCH_CONSUMPTIONS_DAILY_ACCOUNTING_QUERY") ) { return ( (ResultSet)(((Vector)(vResultSet.get(1))).get(1)) );  }
		throw new NameNotFoundException( 13, strQueryName);
	}


	/**
	 * Uses a forward-only result set type.
	 */
	public boolean execute () throws GcqsQuerySystemException {  return ( execute (ResultSet.TYPE_FORWARD_ONLY) ); }

	/**
	 * Runs with the arguments from init or an earlier execute; nBrowseMode goes straight to
	 * prepareStatement as the result set type. It returns true or throws, and a SQLException
	 * becomes code -1.
	 */
	public boolean execute ( int nBrowseMode ) throws GcqsQuerySystemException {

		try{
			closeStatements();
			prepare( nBrowseMode );
			return ( executeQuerys() );
		} catch ( GcqsQuerySystemException ex ) { throw ex;  } catch ( SQLException ex ) { throw new GcqsQuerySystemException ( -1, ex.toString() ); }
	}

	public boolean execute ( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException  {  return ( execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY  ) );  }

	public boolean execute ( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {

		try{
			closeStatements();
			// The new method name and arguments replace the stored ones before prepare reads them,
			// so later argument-less execute calls reuse them.
			strMethodName = strMethod ;  vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return ( executeQuerys() );
		} catch ( GcqsQuerySystemException ex ) { throw ex;  } catch ( SQLException ex ) { throw new GcqsQuerySystemException ( -1, ex.toString() ); }
	}


	public Vector getResults() { return ( vResultSet ); }


	/**
	 * Tries to close both statements even if the first close fails, then releases a pool
	 * connection. Under JDBC, closing a statement also closes its ResultSet, so callers must
	 * finish with earlier results before calling this or execute again.
	 */
	public void closeStatements() throws SQLException {

		strError = new String(); boolean bError = false;

		try  {  if ( entriesStatement != null ) { entriesStatement.close(); }  }
		catch ( SQLException sqlex ) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";  bError = true;	}
		entriesStatement = null;

		try  {  if ( consumptionsStatement != null ) { consumptionsStatement.close(); }  }
		catch ( SQLException sqlex ) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";  bError = true;	}
		consumptionsStatement = null;

		// A failed statement close or a failed connection release ends in one SQLException.
		if ( bError || !closeConnections() ) { throw new SQLException(strError); }
	}


	/**
	 * Builds both prepared statements from vArguments. Argument casts that fail become code 11 if
	 * an array was expected and code 12 otherwise. A wrong count becomes code 6 for the outer
	 * Vector and code 1 for an inner Vector, and an empty array becomes code 19.
	 */
	private void prepare ( int nBrowseMode )  throws SQLException, GcqsQuerySystemException {


		/* Checking arguments blocks and number of queries */
   		if ( vArguments.size() != 2 ) { throw ( new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" ) ); }

   		// The connection is opened only after the outer count check passes. If a later step
   		// throws, the connection stays held until closeStatements or setConnection releases it.
   		if ( !openConnections() ) { throw new SQLException( strError ); }
		PatternTemplateSQL entriesTemplate = null; Vector vEntriesArgument = null;
		vEntriesArgument = (Vector)vArguments.get(0);
		if ( vEntriesArgument.size() != 6 ) { throw new GcqsQuerySystemException( 1, "Invalid number of arguments"); }

		/* Assigments parameters to the variables */
        String strEntriesCOD_GRUPO01;
        String strEntriesCOD_TIPO_COMBUSTIBLE02;String strEntriesCOD_IDIOMA02;
        String strEntriesFEC_DESDE03;
        String strEntriesARRAY_COD_ALMACEN05_Update;

		boolean bArrayExpected = false;

		/* Setting arguments values */
  		try  {

 			// Walks CENBDE_ELEMENTOS from the company's element through its parents and joins
 			// CENCMB_DATOS_NIVEL_AGR rows of those elements, by fuel type when NIVEL_AGREGACION is
 			// 1 or by subtype when it is 2. It keeps deliveries not yet accounted (CONTABILIZADA
 			// '0' or no ratio), in the listed states, without FEC_REGUL, and with FECHA_RECALCULO
 			// inside the range. DECODE reports a NULL warehouse for frame type 'IN' so those rows
 			// group together.
 			entriesTemplate =
					new PatternTemplateSQL( "SELECT DECODE (ME.COD_TIPO_MARCO, 'IN', NULL, E.COD_ALMACEN) AS COD_ALMACEN, "+
  											"   E.COD_TIPO_COMBUSTIBLE, "+
  											"   E.COD_SUBTIPO_COMBUSTIBLE, "+
 											"   E.N_COMBUSTIBLE, "+
 											"   E.N_SUMIN, "+
 											"   NA.N_DATOS_NIVEL_AGR, "+
 											"   E.N_UNIDAD_SUMIN, "+
 											"   SUM(CANTIDAD_ENT_PAGO) CANTIDAD_ENTREGA, "+
											"  E.COD_UNIDAD_ENT "+
											"  FROM CENCMB_ENTREGAS E, "+
											"   CENCMB_MARCOS_ENTREGA ME, "+
											"   CENBDT_V_TIPO_COMBUSTIBLE TC, "+
											"   CENCMB_DATOS_NIVEL_AGR NA , "+
											"   (   SELECT    ID_SECUENCIAL_ELEMENTOS   "+
											"  FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    "+
											"  FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    "+
											"  START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    "+
											"  CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   "+
											"  WHERE    (NA.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND "+
											"   (TC.N_TIPO_COMBUSTIBLE = E.COD_TIPO_COMBUSTIBLE) AND "+
											"   (NVL(TC.COD_IDIOMA, ? ) = ? ) AND  "+
											"   (E.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA) AND "+
											"   (E.CONTABILIZADA = '0' OR E.N_RATIOS_CONSUMOS IS NULL) AND "+
											"  (E.COD_ESTADO IN ('NOR','CON','LEV','TRA')) AND  "+
											" (E.FEC_REGUL IS NULL) AND  "+
											" (E.FECHA_RECALCULO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND  "+
											" TO_DATE(? , 'YYYY-MM-DD')) AND "+
											"  (ME.COD_TIPO_MARCO IN ('EC', 'EO','EA') OR (ME.COD_TIPO_MARCO = 'IN' AND ME.NUM_NODO = 1 AND ME.NUM_NIVEL = 2)) AND "+
											"   (TC.N_TIPO_COMBUSTIBLE = E.COD_TIPO_COMBUSTIBLE) AND "+
											"   ((NA.COD_TIPO_COMBUSTIBLE = E.COD_TIPO_COMBUSTIBLE AND TC.NIVEL_AGREGACION = 1) OR  "+
  											"   (NA.COD_SUBTIPO_COMBUSTIBLE = E.COD_SUBTIPO_COMBUSTIBLE AND TC.NIVEL_AGREGACION = 2))   "+
											"  AND (E.COD_ALMACEN IN (? ) OR E.COD_ALMACEN IS NULL OR ? = 1)   "+
                                            "  GROUP BY DECODE (ME.COD_TIPO_MARCO, 'IN', NULL, E.COD_ALMACEN), E.COD_TIPO_COMBUSTIBLE,   "+
  											"  E.COD_SUBTIPO_COMBUSTIBLE, E.N_COMBUSTIBLE, E.N_SUMIN, NA.N_DATOS_NIVEL_AGR,   "+
                                            "  E.N_UNIDAD_SUMIN , E.COD_UNIDAD_ENT"
                                            );


			 // Entries
            bArrayExpected = false;
			strEntriesCOD_GRUPO01 = (String)vEntriesArgument.get(0);
			// Element 0 fills COD_EMPRESA, which picks the starting elements of the hierarchy
			// walk.
			entriesTemplate.setArgument( 0, strEntriesCOD_GRUPO01, 1 );
            bArrayExpected = false;
            strEntriesCOD_TIPO_COMBUSTIBLE02 = (String)vEntriesArgument.get(1);
            // Element 1 is bound twice, to both sides of NVL(TC.COD_IDIOMA, ?) = ?. Rows with a
            // null COD_IDIOMA therefore always match, and other rows must equal that value.
            entriesTemplate.setArgument( 1, strEntriesCOD_TIPO_COMBUSTIBLE02, 0 );
            bArrayExpected = false;
            strEntriesCOD_TIPO_COMBUSTIBLE02 = (String)vEntriesArgument.get(1);
            entriesTemplate.setArgument( 2, strEntriesCOD_TIPO_COMBUSTIBLE02, 0 );
            bArrayExpected = false;
            strEntriesCOD_IDIOMA02 = (String)vEntriesArgument.get(2);
            // Elements 2 and 3 become the lower and upper bounds for FECHA_RECALCULO, as
            // YYYY-MM-DD strings for TO_DATE.
            entriesTemplate.setArgument( 3, strEntriesCOD_IDIOMA02, 0 );
            bArrayExpected = false;
            strEntriesFEC_DESDE03 = (String)vEntriesArgument.get(3);
            entriesTemplate.setArgument( 4, strEntriesFEC_DESDE03, 0 );
            // The flag is set before each cast so the ClassCastException handler can report which
            // kind of value was wrong.
            bArrayExpected = true;
            // Element 4 must be a String[] of warehouse codes; it fills the IN list.
            String[] strEntriesARRAY_COD_ALMACEN05 = (String[])vEntriesArgument.get(4);
            if ( strEntriesARRAY_COD_ALMACEN05.length == 0 ) { throw new GcqsQuerySystemException( 19, "Empty arrays not allowed"); }
            entriesTemplate.setArgumentArray( 5, strEntriesARRAY_COD_ALMACEN05, 1 );
            bArrayExpected = false;
            strEntriesARRAY_COD_ALMACEN05_Update = (String)vEntriesArgument.get(5);
            // Element 5 fills the "? = 1" term. When it is "1", every row passes the warehouse
            // test whatever the array holds.
            entriesTemplate.setArgument( 6, strEntriesARRAY_COD_ALMACEN05_Update, 1 );

			try {
				// getCompleteForm yields the SQL with the bound values, and a
				// NotEnoughArgumentsException from it becomes a SQLException. setMaxRows(0) means
				// no row limit under JDBC.
				entriesStatement = conndbcencom.prepareStatement ( entriesTemplate.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY );
				entriesStatement.setMaxRows ( 0 );
  			}catch (  NotEnoughArgumentsException neaex ) { throw new SQLException( neaex.toString() ); }
  		}catch (  ClassCastException ex ) { throw new GcqsQuerySystemException( (bArrayExpected ? 11 : 12), (bArrayExpected ? "An array value" : "A primitive value") + " was expected"); }
		PatternTemplateSQL consumptionsTemplate = null; Vector vConsumptionsArgument = null;
		vConsumptionsArgument = (Vector)vArguments.get(1);
		// The consumptions Vector is [from date, to date, String[] group codes].
		if ( vConsumptionsArgument.size() != 3 ) { throw new GcqsQuerySystemException( 1, "Invalid number of arguments"); }

		/* Assigments parameters to the variables */
        String strConsumptionsFEC_DESDE02;
        String strConsumptionsFEC_HASTA03;

		boolean bArrayExpectedConsumptions = false;

		/* Setting arguments values */
  		try  {

 			// Unions three sources and then sums them per group, time, storage element and unit.
 			// The first is version-1 'SIM' consumptions by FEC_HOR_CONSUMO. The second is
 			// unregularized later versions minus the previous version, dated by FEC_RECALCULO. The
 			// third is unregularized 'MEZ' consumptions split into their components from
 			// CENCMB_CONSUMOS_COMB_MEZCLA.
 			consumptionsTemplate =
					new PatternTemplateSQL( "SELECT COD_GRUPO, FEC_HOR_CONSUMO, SUM(CANTIDAD) CANTIDAD, COD_ELEM_ALMAC_SIMPLE, COD_UNIDAD FROM (" +
                                            "   SELECT   COD_GRUPO, FEC_HOR_CONSUMO, CANTIDAD, COD_ELEM_ALMAC_SIMPLE, COD_UNIDAD" +
                                            "   FROM CENCMB_CONSUMOS" +
											"   WHERE   COD_GRUPO IN (? ) AND" +
											"   COD_VERSION = 1 AND FEC_HOR_CONSUMO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD')" +
                                            "   AND COD_TIPO_CONSUMO = 'SIM'" +
                                            "   UNION ALL" +
                                            "   SELECT" +
                                            "   CON1.COD_GRUPO, CON1.FEC_RECALCULO AS FEC_HOR_CONSUMO, (CON1.CANTIDAD - CON2.CANTIDAD) AS CANTIDAD, CON1.COD_ELEM_ALMAC_SIMPLE, CON1.COD_UNIDAD" +
                                            "   FROM CENCMB_CONSUMOS CON1, CENCMB_CONSUMOS CON2" +
                                            "   WHERE" +
                                            "   CON1.COD_GRUPO IN (? )" +
                                            "   AND CON1.COD_VERSION > 1 AND CON1.FEC_RECALCULO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD')" + 
                                            "   AND CON1.FEC_REGUL IS NULL" +
                                            "   AND CON1.COD_TIPO_CONSUMO = 'SIM'" +
                                            "   AND CON1.COD_GRUPO = CON2.COD_GRUPO" +
                                            "   AND CON1.FEC_HOR_CONSUMO = CON2.FEC_HOR_CONSUMO" +
                                            "   AND CON1.COD_CONSUMO = CON2.COD_CONSUMO" +
                                            "   AND CON1.COD_VERSION - 1 = CON2.COD_VERSION" + 
                                            "   UNION ALL" +
                                            "   SELECT MEZCLA.COD_GRUPO, MEZCLA.FEC_HOR_CONSUMO, COMPONENTE.CANTIDAD CANTIDAD, COMPONENTE.COD_ELEM_ALMAC COD_ELEM_ALMAC_SIMPLE, MEZCLA.COD_UNIDAD" +
                                            "   FROM CENCMB_CONSUMOS MEZCLA, CENCMB_CONSUMOS_COMB_MEZCLA COMPONENTE" +
                                            "   WHERE MEZCLA.N_CONSUMOS = COMPONENTE.N_CONSUMOS" +
                                            "   AND MEZCLA.COD_TIPO_CONSUMO = 'MEZ'" +
											"   AND MEZCLA.FEC_HOR_CONSUMO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD')" +  
											"   AND MEZCLA.FEC_REGUL IS NULL" +
											"   AND MEZCLA.COD_GRUPO IN (? )" +
											"   )" + 
											"   GROUP BY COD_GRUPO, FEC_HOR_CONSUMO, COD_ELEM_ALMAC_SIMPLE, COD_UNIDAD" 
                                            );

            // Bindings follow placeholder order: group array at 0, 3 and 8 and the date pair at
            // 1–2, 4–5 and 6–7. For example, [from, to, {"A","B"}] puts A and B in all three IN
            // lists.
            bArrayExpectedConsumptions = true;
            String[] strConsumptionsCOD_GRUPO01_100_ = (String[])vConsumptionsArgument.get(2);
            if ( strConsumptionsCOD_GRUPO01_100_.length == 0 ) { throw new GcqsQuerySystemException( 19, "Empty arrays not allowed"); }
            consumptionsTemplate.setArgumentArray( 0, strConsumptionsCOD_GRUPO01_100_, 1 );
            bArrayExpectedConsumptions = false;
            strConsumptionsFEC_DESDE02 = (String)vConsumptionsArgument.get(0);
            consumptionsTemplate.setArgument( 1, strConsumptionsFEC_DESDE02, 0 );
            bArrayExpectedConsumptions = false;
            strConsumptionsFEC_HASTA03 = (String)vConsumptionsArgument.get(1);
            consumptionsTemplate.setArgument( 2, strConsumptionsFEC_HASTA03, 0 );
            bArrayExpectedConsumptions = true;
            String[] strConsumptionsCOD_GRUPO04_300_ = (String[])vConsumptionsArgument.get(2);
            if ( strConsumptionsCOD_GRUPO04_300_.length == 0 ) { throw new GcqsQuerySystemException( 19, "Empty arrays not allowed"); }
            consumptionsTemplate.setArgumentArray( 3, strConsumptionsCOD_GRUPO04_300_, 1 );
            bArrayExpectedConsumptions = false;
            strConsumptionsFEC_DESDE02 = (String)vConsumptionsArgument.get(0);
            consumptionsTemplate.setArgument( 4, strConsumptionsFEC_DESDE02, 0 );
            bArrayExpectedConsumptions = false;
            strConsumptionsFEC_HASTA03 = (String)vConsumptionsArgument.get(1);
            consumptionsTemplate.setArgument( 5, strConsumptionsFEC_HASTA03, 0 );
            bArrayExpectedConsumptions = false;
            strConsumptionsFEC_DESDE02 = (String)vConsumptionsArgument.get(0);
            consumptionsTemplate.setArgument( 6, strConsumptionsFEC_DESDE02, 0 );
            bArrayExpectedConsumptions = false;
            strConsumptionsFEC_HASTA03 = (String)vConsumptionsArgument.get(1);
            consumptionsTemplate.setArgument( 7, strConsumptionsFEC_HASTA03, 0 );
            bArrayExpectedConsumptions = true;
            String[] strConsumptionsCOD_GRUPO09_800_ = (String[])vConsumptionsArgument.get(2);
            if ( strConsumptionsCOD_GRUPO09_800_.length == 0 ) { throw new GcqsQuerySystemException( 19, "Empty arrays not allowed"); }
            consumptionsTemplate.setArgumentArray( 8, strConsumptionsCOD_GRUPO09_800_, 1 );
			try {
				// Prepared the same way as the entries statement, with the same result set type.
				consumptionsStatement = conndbcencom.prepareStatement ( consumptionsTemplate.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY );
				consumptionsStatement.setMaxRows ( 0 );
  			}catch (  NotEnoughArgumentsException neaex ) { throw new SQLException( neaex.toString() ); }
  		}catch (  ClassCastException ex ) { throw new GcqsQuerySystemException( (bArrayExpectedConsumptions ? 11 : 12), (bArrayExpectedConsumptions ? "An array value" : "A primitive value") + " was expected"); }

	}


	/**
	 * Gets a pool connection only when none is held and the caller supplied none. A pool failure
	 * is recorded in strError and reported as false rather than thrown.
	 */
	private boolean openConnections ()  {

		boolean bOk = true; strError = new String();
		
		if ( !bSetConnection ) {

			try  { if ( conndbcencom == null ) { conndbcencom = refPool.getConnection ( "dbcencom", "CENCMB_BATCH_DAILY_ACCOUNTING_METHOD" ); } }
			catch ( Exception excp ) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;	}
		}
		return( bOk );
	}


	/**
	 * Returns a pool-obtained connection and clears the field even if freeConnection throws. A
	 * caller-supplied connection is left untouched.
	 */
	private boolean closeConnections () {

		boolean bOk = true; strError = new String();
		
		if ( !bSetConnection ) {

			try  { if ( conndbcencom != null ) { refPool.freeConnection ( "dbcencom", "CENCMB_BATCH_DAILY_ACCOUNTING_METHOD", conndbcencom ); } }
			catch ( Exception excp ) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
			conndbcencom = null;
		}		
		return( bOk );
	}


	/**
	 * Runs entries then consumptions and pairs each ResultSet with the name getResultSet expects.
	 * A SQLException becomes code -1 and any other exception becomes code -2.
	 */
	private boolean executeQuerys () throws GcqsQuerySystemException {
		try  {
		Vector vResultSetAux = new Vector(2);

											/* Entries */
			 Vector vResultSetQuery = new Vector(2);
			 vResultSetQuery.add( 0, "CENCMB_BATCH_ENTRIES_DAILY_ACCOUNTING_QUERY" );
			 vResultSetQuery.add( 1, (entriesStatement).executeQuery() );
			 vResultSetAux.add( 0, vResultSetQuery);
											/* Consumptions */
			 Vector vResultSetQuery1 = new Vector(2);
			 vResultSetQuery1.add( 0, "CENCMB_BATCH_CONSUMPTIONS_DAILY_ACCOUNTING_QUERY" );
			 vResultSetQuery1.add( 1, (consumptionsStatement).executeQuery() );
			 vResultSetAux.add( 1, vResultSetQuery1);
			// vResultSet is replaced only after both queries have run, so a failure leaves the
			// earlier pairs in place, and closeStatements has already closed their result sets.
			vResultSet = vResultSetAux;
		return( true );
		}catch ( SQLException sqlex ) { throw new GcqsQuerySystemException ( -1, sqlex.toString() ); } catch ( Exception ex ) { throw new GcqsQuerySystemException ( -2, ex.toString() ); }
	}

}
