/*
 * Runs one fixed Oracle query that joins CENCMB_PROVISIONES rows to their frame concepts, delivery
 * frames and supply units, filtered by 21 caller-supplied values. It keeps the result set under a
 * single query name. init, or the three-argument execute, stores the argument blocks. execute then
 * opens a connection; prepare fills a PatternTemplateSQL template and prepares the statement;
 * executeQuerys runs it and stores the ResultSet, which getResults or getResultSet hand out. The
 * connection is either checked out from the pool and released here, or supplied through
 * setConnection and left to the caller.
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

public class CENCMB_BUS_BILLING_GENERAL_CONSULT_PROVISIONS implements IExecutorMethod
{

   /**
    * Error text shared by openConnections, closeConnections and closeStatements; each resets it,
    * and it becomes the message of the SQLException thrown when a step fails.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * Argument blocks; prepare requires exactly one block, itself a Vector of 21 entries mixing
    * Strings and String arrays.
    */
   private Vector vArguments= null;
   /**
    * Set only after a query succeeds: a one-element Vector whose element is a two-element Vector
    * of query name and open ResultSet.
    */
   private Vector vResultSet= null;
   /**
    * True once a caller supplies a connection; from then on openConnections and closeConnections
    * leave conndbcencom alone, so it is never returned to the pool here.
    */
   private boolean bSetConnection = false;
   private String strLanguageUser = null;
   /**
    * Statement from the last prepare; closeStatements closes it and nulls it.
    */
   private PreparedStatement psQuery = null;

   private Pool refPool = Pool.getInstance();
   private Connection conndbcencom = null;

   public void init(  String strMethod,
                      Vector vArgumentValues,
                      long   lUserId,
                      String strUserName,
                      long   lProfileId,
                      String strLanguage,
                      String strCountry)
   {
       this.strMethodName    = strMethod;
       // Upper-cased once here; it is read only by the replaceLanguage call in prepare.
       this.strLanguageUser  = strLanguage.toUpperCase();
       vArguments = vArgumentValues;
   }

   public void setConnection(Connection conn)
   {
      if(conn != null)
      {
           // Releasing first returns any connection this object checked out from the pool before
           // the reference is overwritten; if a connection was already supplied, closeConnections
           // does nothing and the old reference is simply replaced.
           closeConnections();
           conndbcencom = conn;
         bSetConnection = true;
      }
   }

   public Vector getMaxNumberOfRecords()
   {
      // Always a single Integer 0, alongside the setMaxRows(0) call in prepare.
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0,new Integer(0));
      return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
       // Only this one name is known; its ResultSet sits at element 1 of the first entry of
       // vResultSet, so a successful execute must come first, and any other name raises code 13.
       if(strQueryName.equals("CENCMB_GET_BILLING_GENERAL_CONSULT_PROVISIONS_QUERY"))
       {
           return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
       }
       throw new NameNotFoundException(13,strQueryName);
   }

   public boolean execute() throws GcqsQuerySystemException
   {
      return execute (1003);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         prepare(nBrowseMode);

         // Runs with the arguments stored by init.
         return executeQuerys();

      }
      catch(GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch(SQLException ex)
      {
         // SQL failures, including a failed pool checkout or a template missing an argument, reach
         // the caller as code -1.
         throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return execute (strMethod, vArgumentsParam, 1003);
   }

   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         // Closing first drops the previous statement and returns any pooled connection, so
         // prepare checks out a fresh one; with a supplied connection only the statement is
         // closed.
         closeStatements();

         strMethodName = strMethod;
         vArguments = vArgumentsParam;

         prepare(nBrowseMode);

         return executeQuerys();
      }
      catch(GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch(SQLException ex)
      {
         throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }

   public Vector getResults()
   {
      return vResultSet;
   }

   public void closeStatements() throws SQLException
   {
      strError = new String();
      boolean bError = false;

      try
      {
         if( psQuery!= null ) psQuery.close();
      }
      catch ( SQLException sqlex )
      {
          strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
          bError = true;
      }

      // Nulled whether or not close failed, so a later call does not close it again.
      psQuery = null;

      if(bError || !closeConnections())
      {
         throw new SQLException(strError);
      }
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
       // Exactly one argument block is accepted, matching the single query; otherwise code 6.
       if( vArguments.size() != 1 )
       {
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
       }

        // Checks out a pooled connection only when none is held and none was supplied.
        if(!openConnections()) throw new SQLException(strError);

        // DESC_CONCEPTO picks a description from CENBDT_V_CLI, CENBDT_V_CSE or CENBDT_V_TCS by
        // concept type and language. Optional filters are written as '? IS NULL OR ...' or as '0'
        // IN (...) OR ..., so a null value, or a list containing '0', switches them off. FEC_DESDE
        // must fall between the first day of one date's month and the last day of another's, both
        // 'YYYY-MM-DD'.
        String sQuery = "SELECT   "+
        				"\tPROV.N_PROVISIONES AS N_ID ,   "+
        				"\tUS.N_UNIDAD_SUMIN ,   "+
        				"\tCONCAT(CONCAT(COD_UD_SUMIN,' '), NOM_UD_SUMIN) AS COD_UD_SUMIN ,   "+
        				"\tCONCAT(CONCAT(MAR.COD_MARCO, ' '), NOM_MARCO) AS COD_MARCO,   "+
        				"\tCONCEPT.N_SUMIN ,   "+
        				"\tCONCEPT.N_CONCEPTOS_MARCO ,   "+
        				"\tCONCEPT.N_CONT_SERVICIOS,   "+
        				"\tCONCEPT.COD_TIPO_CONCEPTO ,   "+
        				"\tCONCEPT.NOM_CONCEPTO ,   "+
        				"\tPROV.CODIGO ,   "+
        				"\tPROV.COD_ESTADO ,   "+
        				" PROV.FEC_DESDE ,   "+
        				" PROV.FEC_HASTA ,   "+
        				"\tPROV.FEC_HASTA AS FEC_ALTA ,   "+
        				"\tPROV.IMP_DIVISA ,   "+
        				"\tPROV.IMP_SISTEMA ,   "+
        				"\tPROV.IMP_SISTEMA_IVA ,   "+
        				"\tPROV.N_MONEDA ,   "+
        				"\tUS.COD_ESTADO AS COD_ESTADO_US ,   "+
        				"\tUS.COD_TIPO_COMBUSTIBLE ,   "+
        				"\tUS.COD_SUBTIPO_COMBUSTIBLE ,   "+
        				"\tUS.N_COMBUSTIBLE ,   "+
        				"\tDECODE(PROV.COD_TIPO , 'SER' , (SELECT COD_CONTRATO FROM CENCMB_CONT_SERVICIOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CONCEPT.N_CONT_SERVICIOS), DECODE(PROV.COD_TIPO , 'LIB', NULL,   "+
        				"\t\t (SELECT COD_CONTRATO FROM CENCMB_CONTRATOS CONT, CENCMB_CONTRATOS_COMB CONTCOMB WHERE   "+
        				"\t\t CONT.N_CONTRATOS = CONTCOMB.N_CONTRATOS AND CONTCOMB.N_CONTRATOS_COMB = CONCEPT.N_CONTRATOS_COMB))) COD_CONTRATO,   "+
        				"\tPROV.COD_TIPO ,   "+
        				"\tDECODE(   "+
        	        	"\t\t(SELECT CCOMB.DEFIN_LOTE FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB   "+
        	        	"\t\t WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA   "+
        	            "\t\t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB   "+
        	    		"\t\t AND CM.COD_TIPO_CONCEPTO = 'CC'),   "+
        	    		"\t\tNULL,   "+
                        "\t\t(SELECT CCOMB.DEFIN_LOTE FROM CENCMB_CONTRATOS_COMB CCOMB WHERE CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB),   "+
        	          	"\t\t(SELECT CCOMB.DEFIN_LOTE FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB   "+
        	            "\t\t WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA   "+
        	            "\t\t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB   "+
        	    		"\t\t AND CM.COD_TIPO_CONCEPTO = 'CC')   "+
        	          	"\t) AS DEFIN_LOTE,   " +
        				"\tPROV.OPTIMIST_LOCK ,   "+
        				"\tMAR.COD_ELEM_ALMAC_ENT,   "+
        				"\tDECODE (CONCEPT.COD_TIPO_CONCEPTO, ? ,   "+
        				"\t\t(SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE CONCEPT.NOM_CONCEPTO = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? ),   "+
        				"\t\t? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE CONCEPT.COD_TIPO_CONCEPTO = ?   "+
        				"\t\t\t\t\t AND CONCEPT.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS),   "+
        				"\t\t\t? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = CONCEPT.NOM_CONCEPTO   "+
        				"\t\t\t\t\t\tAND NVL(CSE.COD_IDIOMA, ? )=? ),   "+
        				"\t\t\t? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = CONCEPT.NOM_CONCEPTO   "+
        				"\t\t\t\t\t\tAND NVL(TCS.COD_IDIOMA, ? )=? )),   "+
        				"\t\tCONCEPT.NOM_CONCEPTO) AS DESC_CONCEPTO ,   "+
        				"  1 AS COD_VERSION   "+
        				"FROM   "+
        				"\tCENCMB_PROVISIONES PROV ,   "+
        				"\tCENCMB_UNIDAD_SUMIN US ,   "+
        				"\tCENCMB_MARCOS_ENTREGA MAR ,   "+
        				"\tCENCMB_CONCEPTOS_MARCO CONCEPT   "+
        				"WHERE   "+
        				"\tCONCEPT.N_CONCEPTOS_MARCO = PROV.N_CONCEPTOS_MARCO   "+
        				"\tAND MAR.N_MARCOS_ENTREGA = CONCEPT.N_MARCOS_ENTREGA   "+
        				"\tAND US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   "+
        				"\tAND ( ? IS NULL OR PROV.CODIGO = ? )   "+
        				"\tAND ( ( ? IS NULL AND ? IS NULL )   "+
        				"\t\tOR PROV.FEC_DESDE BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'MONTH' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) )   "+
        				"\tAND PROV.COD_ESTADO IN ( ? )   "+
        				"\tAND ( '0' IN (? ) OR CONCEPT.N_SUMIN IN (? ) )   "+
        				"\tAND US.COD_ESTADO IN ( ? )   "+
        				"\tAND ( '0' IN (? ) OR US.COD_TIPO_COMBUSTIBLE IN (? ) )   "+
        				"\tAND ( ? = '1' OR US.COD_SUBTIPO_COMBUSTIBLE IN (? ) )   "+
        				"\tAND ( '0' IN (? ) OR US.N_COMBUSTIBLE IN (? ) )   "+
        				"\tAND ( ? IS NULL OR MAR.COD_TIPO_MARCO = ? )   "+
        				"\tAND (MAR.COD_ALMACEN_ENTREGAS IN (? ) OR (MAR.COD_ALMACEN_ENTREGAS IS NULL AND ? = '1') )   "+
        				"\tAND ( '0' IN (? ) OR US.N_UNIDAD_SUMIN IN (? ))   "+
        				"\tAND ( '0' IN ( ? ) OR MAR.N_MARCOS_ENTREGA IN ( ? ) )   "+
        				"\tAND US.COD_EMPRESA = ?";

        		// Substitutes the upper-cased user language for any LAN_i18N marker in the text.
        		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);

        Vector vQueryArgument = (Vector)vArguments.get(0);

        // Template slots 0 to 35 are filled from these 21 entries, and several entries feed more
        // than one slot; for example, entry 4 fills slots 1, 2, 6, 7, 9 and 10.
        if(vQueryArgument.size() != 21)
        {
             throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        }

        // Tracks whether the slot being filled expects a String array, so a ClassCastException
        // maps to code 11 (array expected) or 12 (primitive expected).
        boolean bArrayExpected = false;

        try
        {
           PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);

           bArrayExpected = false;
           // Slot 0 is the concept type compared in the outer DECODE; entries 1, 2 and 3 supply
           // the later DECODE keys. NVL(COD_IDIOMA, lang)=lang lets description rows with no
           // language match any language.
           ptSQL.setArgument(0, (String)vQueryArgument.get(0), 0);
           bArrayExpected = false;
           ptSQL.setArgument(1, (String)vQueryArgument.get(4), 0);
           bArrayExpected = false;
           ptSQL.setArgument(2, (String)vQueryArgument.get(4), 0);
           bArrayExpected = false;
           ptSQL.setArgument(3, (String)vQueryArgument.get(1), 0);
           bArrayExpected = false;
           ptSQL.setArgument(4, (String)vQueryArgument.get(1), 0);
           bArrayExpected = false;
           ptSQL.setArgument(5, (String)vQueryArgument.get(2), 0);
           bArrayExpected = false;
           ptSQL.setArgument(6, (String)vQueryArgument.get(4), 0);
           bArrayExpected = false;
           ptSQL.setArgument(7, (String)vQueryArgument.get(4), 0);
           bArrayExpected = false;
           ptSQL.setArgument(8, (String)vQueryArgument.get(3), 0);
           bArrayExpected = false;
           ptSQL.setArgument(9, (String)vQueryArgument.get(4), 0);
           bArrayExpected = false;
           ptSQL.setArgument(10, (String)vQueryArgument.get(4), 0);
           bArrayExpected = false;
           // Entry 5 fills both slots of the PROV.CODIGO test, so a null value skips the code
           // filter.
           ptSQL.setArgument(11, (String)vQueryArgument.get(5), 0);
           bArrayExpected = false;
           ptSQL.setArgument(12, (String)vQueryArgument.get(5), 0);
           bArrayExpected = false;
           // Entries 6 and 7 each appear twice: both null skips the date filter; otherwise entry 6
           // gives the month start and entry 7 the month end, so two values in the same month
           // cover that whole month.
           ptSQL.setArgument(13, (String)vQueryArgument.get(6), 0);
           bArrayExpected = false;
           ptSQL.setArgument(14, (String)vQueryArgument.get(7), 0);
           bArrayExpected = false;
           ptSQL.setArgument(15, (String)vQueryArgument.get(6), 0);
           bArrayExpected = false;
           ptSQL.setArgument(16, (String)vQueryArgument.get(7), 0);
           bArrayExpected = true;

		   // Each array is checked for emptiness before binding, with code 19; this cast is also
		   // where a non-array value fails. Entry 8 has no '0' bypass, so it must list the
		   // provision states to include.
		   if(((String[])vQueryArgument.get(8)).length == 0)
		   {
			  throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		   }

           ptSQL.setArgumentArray(17, (String[])vQueryArgument.get(8), 0);
           bArrayExpected = true;

		   if(((String[])vQueryArgument.get(9)).length == 0)
		   {
			  throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		   }

           // Entry 9 fills both the bypass list and the N_SUMIN list, so an array containing '0'
           // matches every N_SUMIN value.
           ptSQL.setArgumentArray(18, (String[])vQueryArgument.get(9), 0);
           bArrayExpected = true;

		   if(((String[])vQueryArgument.get(9)).length == 0)
		   {
			  throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		   }

           ptSQL.setArgumentArray(19, (String[])vQueryArgument.get(9), 0);
           bArrayExpected = true;

		   if(((String[])vQueryArgument.get(10)).length == 0)
		   {
			  throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		   }

           ptSQL.setArgumentArray(20, (String[])vQueryArgument.get(10), 0);
           bArrayExpected = true;

		   if(((String[])vQueryArgument.get(11)).length == 0)
		   {
			  throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		   }

           ptSQL.setArgumentArray(21, (String[])vQueryArgument.get(11), 0);
           bArrayExpected = true;

		   if(((String[])vQueryArgument.get(11)).length == 0)
		   {
			  throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		   }

           ptSQL.setArgumentArray(22, (String[])vQueryArgument.get(11), 0);
           bArrayExpected = false;
           // Entry 12 set to '1' switches off the subtype filter, but entry 13 must still be a
           // non-empty array.
           ptSQL.setArgument(23, (String)vQueryArgument.get(12), 0);
           bArrayExpected = true;

		   if(((String[])vQueryArgument.get(13)).length == 0)
		   {
			  throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		   }

           ptSQL.setArgumentArray(24, (String[])vQueryArgument.get(13), 0);
           bArrayExpected = true;

		   if(((String[])vQueryArgument.get(14)).length == 0)
		   {
			  throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		   }

           ptSQL.setArgumentArray(25, (String[])vQueryArgument.get(14), 0);
           bArrayExpected = true;

		   if(((String[])vQueryArgument.get(14)).length == 0)
		   {
			  throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		   }

           ptSQL.setArgumentArray(26, (String[])vQueryArgument.get(14), 0);
           bArrayExpected = false;
           // Entry 15 fills both slots of the frame type test; a null value skips it.
           ptSQL.setArgument(27, (String)vQueryArgument.get(15), 0);
           bArrayExpected = false;
           ptSQL.setArgument(28, (String)vQueryArgument.get(15), 0);
           bArrayExpected = true;

		   if(((String[])vQueryArgument.get(16)).length == 0)
		   {
			  throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		   }

           ptSQL.setArgumentArray(29, (String[])vQueryArgument.get(16), 0);
           bArrayExpected = false;
           // Entry 17 set to '1' also admits frames with no delivery warehouse, besides those
           // whose warehouse is listed in entry 16.
           ptSQL.setArgument(30, (String)vQueryArgument.get(17), 1);
           bArrayExpected = true;

		   if(((String[])vQueryArgument.get(18)).length == 0)
		   {
			  throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		   }

           // Entries 18 and 19 follow the same '0' bypass pattern, for supply units and delivery
           // frames.
           ptSQL.setArgumentArray(31, (String[])vQueryArgument.get(18), 0);
           bArrayExpected = true;

		   if(((String[])vQueryArgument.get(18)).length == 0)
		   {
			  throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		   }

           ptSQL.setArgumentArray(32, (String[])vQueryArgument.get(18), 0);
           bArrayExpected = true;

		   if(((String[])vQueryArgument.get(19)).length == 0)
		   {
			  throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		   }

           ptSQL.setArgumentArray(33, (String[])vQueryArgument.get(19), 0);
           bArrayExpected = true;

		   if(((String[])vQueryArgument.get(19)).length == 0)
		   {
			  throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		   }

           ptSQL.setArgumentArray(34, (String[])vQueryArgument.get(19), 0);
           bArrayExpected = false;
           // Entry 20 is the company and has no bypass, so every row must match it.
           ptSQL.setArgument(35, (String)vQueryArgument.get(20), 1);

           try
           {
                // No JDBC parameters are set after preparing, so each value reaches the database
                // through the text PatternTemplateSQL builds. A NotEnoughArgumentsException here
                // is rewrapped as SQLException.
                psQuery = conndbcencom.prepareStatement(ptSQL.getCompleteForm());

                // Zero means no row limit in JDBC.
                psQuery.setMaxRows(0);
           }
           catch ( NotEnoughArgumentsException neaex )
           {
             throw new SQLException(neaex.toString());
           }

        }
        catch(ClassCastException ex)
        {
          // For example, a String in entry 8 fails the array cast while bArrayExpected is true and
          // yields code 11; a String array in entry 0 yields code 12.
          throw new GcqsQuerySystemException((bArrayExpected?11:12),(bArrayExpected?"An array value":"A primitive value") + " was expected");
        }
        return;
   }

   // Replaces every occurrence of aOldPattern in aInput with aNewPattern.
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
   {
       // An empty pattern would match at every index without advancing startIdx, so the input is
       // returned unchanged instead.
       if ( aOldPattern.equals("") )
       {
           return aInput;
       }

       StringBuffer result = new StringBuffer();

       int startIdx = 0;
       int idxOld = 0;

       // Scans left to right without overlap. For aInput "aXXbXX", pattern "XX" and replacement
       // "ES", it appends "a" and "ES", then "b" and "ES", moving startIdx to 3 and then 6, and
       // returns "aESbES".
       while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
       {
           result.append( aInput.substring(startIdx, idxOld) );
           result.append( aNewPattern );
           startIdx = idxOld + aOldPattern.length();
       }

       // Appends the tail after the last match, or the whole input when there is no match.
       result.append( aInput.substring(startIdx) );

       return result.toString();
   }

   private boolean openConnections()
   {
      boolean bOk = true;
      strError = new String();

      if(!bSetConnection)
      {
           try
           {
                // Checks out only when no connection is held, so repeated prepares reuse it; a
                // failure is recorded in strError and reported as false.
                if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_BILLING_GENERAL_CONSULT_PROVISIONS");
           }
           catch(Exception excp)
           {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
           }
      }

      return bOk;
   }

   private boolean closeConnections()
   {
      boolean bOk = true;
      strError = new String();

      // A supplied connection is neither released nor cleared.
      if(!bSetConnection)
      {
           try
           {
              if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_BUS_BILLING_GENERAL_CONSULT_PROVISIONS", conndbcencom);
           }
           catch(Exception excp)
           {
              strError = strError + "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;
           }

           // Cleared even when the release failed, so the next openConnections checks out a new
           // one.
           conndbcencom = null;
      }

      return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException
   {
       try
       {

           // vResultSet is replaced only after executeQuery returns, so a failure leaves the
           // previous results in place.
           Vector vResultSetAux = new Vector(1);
           Vector vResultSetQuery = new Vector(2);

           vResultSetQuery.add(0,"CENCMB_GET_BILLING_GENERAL_CONSULT_PROVISIONS_QUERY");
           vResultSetQuery.add(1,psQuery.executeQuery());

           vResultSetAux.add(0,vResultSetQuery);
           vResultSet = vResultSetAux;

           return true;
       }
       catch(SQLException sqlex)
       {
           // SQL errors become code -1, and any other exception becomes code -2.
           throw new GcqsQuerySystemException(-1,sqlex.toString());
       }
       catch(Exception ex)
       {
           throw new GcqsQuerySystemException(-2,ex.toString());
       }
   }
}
