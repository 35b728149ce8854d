/*
 * Runs nine fixed read-only SQL queries on one database connection and hands back their open
 * result sets, each looked up by query name. The caller supplies a method name, a language and a
 * Vector of nine argument blocks, either through init followed by execute or through the execute
 * overloads that take them directly. prepare builds all nine statements, executeQuerys binds block
 * i to statement i and runs them in order, and getResultSet or getResults then return the cursors.
 * The connection is either borrowed from the Pool under "dbcencom" or handed in through
 * setConnection, and bSetConnection decides which of the two closeStatements releases. Statements
 * and connection stay open after execute so the result sets can still be read; closeStatements is
 * what frees them.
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

/**
 * Implements the IExecutorMethod contract, and keeps per-run state in fields, so one instance
 * serves one caller at a time.
 */
public class CENCMB_INIT_PAY_COMP implements IExecutorMethod
{    private String strError=null;
     private String strMethodName=null;
     /**
      * Expected to hold nine Vectors of Strings, one block per query in the same order as ps0 to
      * ps8.
      */
     private Vector vArguments=null;
     /**
      * Null until executeQuerys finishes all nine queries; afterwards each element is a two-item
      * Vector holding the query name at 0 and its ResultSet at 1.
      */
     private Vector vResultSet=null;
     /**
      * True once a caller-owned connection is set; from then on openConnections and
      * closeConnections leave conndbcencom alone, so the pool never takes or frees it.
      */
     private boolean bSetConnection=false;
     private String strLanguageUser=null;
     /**
      * One statement per query; index n serves argument block n and result slot n, and they stay
      * open so their result sets remain readable.
      */
     private PreparedStatement ps0=null,
                               ps1=null,
                               ps2=null,
                               ps3=null,
                               ps4=null,
                               ps5=null,
                               ps6=null,
                               ps7=null,
                               ps8=null;
     /**
      * Shared connection pool; the connection is borrowed and freed under the name "dbcencom" with
      * this class name as the requester.
      */
     private Pool refPool=Pool.getInstance();
     /**
      * Either borrowed from the pool or supplied by setConnection; null after a pooled connection
      * has been released.
      */
     private Connection conndbcencom=null;

    public CENCMB_INIT_PAY_COMP()
    {    }

    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
    {    strMethodName=strMethod;
         // toUpperCase throws NullPointerException when strLanguage is null, so callers must pass
         // a language.
         strLanguageUser=strLanguage.toUpperCase();
         vArguments=vArgumentValues;
    }

    /**
     * A null argument is ignored and the current connection arrangement is kept.
     */
    public void setConnection(Connection conn)
    {    if(conn!=null)
         {    closeConnections();
              conndbcencom=conn;
              bSetConnection=true;
         }
    }

    /**
     * Returns nine zeros, one per query, in the same index order as the statements and result
     * slots.
     */
    public Vector getMaxNumberOfRecords()
    {    Vector vMaxNumberOfRecords=new Vector(9);
         vMaxNumberOfRecords.add(0,new Integer(0));
         vMaxNumberOfRecords.add(1,new Integer(0));
         vMaxNumberOfRecords.add(2,new Integer(0));
         vMaxNumberOfRecords.add(3,new Integer(0));
         vMaxNumberOfRecords.add(4,new Integer(0));
         vMaxNumberOfRecords.add(5,new Integer(0));
         vMaxNumberOfRecords.add(6,new Integer(0));
         vMaxNumberOfRecords.add(7,new Integer(0));
         vMaxNumberOfRecords.add(8,new Integer(0));
         return vMaxNumberOfRecords;
    }

    /**
     * Maps each of the nine query names to its slot in vResultSet and returns element 1 of that
     * pair. It must be called after a successful execute, since vResultSet is null before then. An
     * unknown name throws NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {    if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
              return (ResultSet)((Vector)vResultSet.get(0)).get(1);
         else if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
              return (ResultSet)((Vector)vResultSet.get(1)).get(1);
         else if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
              return (ResultSet)((Vector)vResultSet.get(2)).get(1);
         else if(strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
              return (ResultSet)((Vector)vResultSet.get(3)).get(1);
         else if(strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY"))
              return (ResultSet)((Vector)vResultSet.get(4)).get(1);
         else if(strQueryName.equals("CENCMB_GET_PAY_COMP_QUERY"))
              return (ResultSet)((Vector)vResultSet.get(5)).get(1);
         else if(strQueryName.equals("CENCMB_GET_PAY_COMP_DEL_QUERY"))
              return (ResultSet)((Vector)vResultSet.get(6)).get(1);
         else if(strQueryName.equals("CENCMB_GET_PAY_COMP_QUALITY_QUERY"))
              return (ResultSet)((Vector)vResultSet.get(7)).get(1);
         else if(strQueryName.equals("CENCMB_GET_PAY_COMP_QUANTITY_QUERY"))
              return (ResultSet)((Vector)vResultSet.get(8)).get(1);
         else
              throw new NameNotFoundException(13L,strQueryName);
    }

    /**
     * Runs with forward-only cursors, using the method name and arguments already stored by init.
     */
    public boolean execute() throws GcqsQuerySystemException
    {    return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Unlike the overload that takes a method name, this one does not call closeStatements first.
     * GcqsQuerySystemException passes through unchanged, while any SQLException from prepare or a
     * statement is wrapped with code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {    try   {  prepare(nBrowseMode);
                  return executeQuerys();
              }
         catch(GcqsQuerySystemException ex)
              {   throw ex;
              }
         catch(java.sql.SQLException ex)
              {   throw new GcqsQuerySystemException(-1L,ex.toString());
              }
    }

    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
    {    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * closeStatements comes first; with a pooled connection it also returns the connection to the
     * pool and nulls it, so prepare borrows a fresh one. Result sets from the previous run become
     * unusable once their statements are closed. If closing fails, the SQLException is wrapped
     * with code -1 and no new query runs.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
    {    try   {  closeStatements();
                  strMethodName=strMethod;
                  vArguments=vArgumentsParam;
                  prepare(nBrowseMode);
                  return executeQuerys();
              }
         catch(GcqsQuerySystemException ex)
              {   throw ex;
              }
         catch(java.sql.SQLException ex)
              {   throw new GcqsQuerySystemException(-1L,ex.toString());
              }
    }

    //El resultado es la coleccion de ResultSet obtenidos al ejecutar las queries.
    public Vector getResults()
    {    return vResultSet;
    }

    /**
     * Closes all nine statements and then releases a pooled connection.
     */
    public void closeStatements() throws java.sql.SQLException
    {    strError=new String();
         boolean bError=false;
         // Each close sits in its own try, so one failing statement does not keep the others from
         // closing; every field is nulled even when its close throws, which means a later call
         // will not retry it.
         try
         {    if(ps0!=null) ps0.close();
         }
         catch(SQLException sqlex)
         {    strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
              bError=true;
         }
         ps0=null;
         try
         {    if(ps1!=null) ps1.close();
         }
         catch(SQLException sqlex)
         {    strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
              bError=true;
         }
         ps1=null;
         try
         {    if(ps2!=null) ps2.close();
         }
         catch(SQLException sqlex)
         {    strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
              bError=true;
         }
         ps2=null;
         try
         {    if(ps3!=null) ps3.close();
         }
         catch(SQLException sqlex)
         {    strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
              bError=true;
         }
         ps3=null;
         try
         {    if(ps4!=null) ps4.close();
         }
         catch(SQLException sqlex)
         {    strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
              bError=true;
         }
         ps4=null;
         try
         {    if(ps5!=null) ps5.close();
         }
         catch(SQLException sqlex)
         {    strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
              bError=true;
         }
         ps5=null;
         try
         {    if(ps6!=null) ps6.close();
         }
         catch(SQLException sqlex)
         {    strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
              bError=true;
         }
         ps6=null;
         try
         {    if(ps7!=null) ps7.close();
         }
         catch(SQLException sqlex)
         {    strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
              bError=true;
         }
         ps7=null;
         try
         {    if(ps8!=null) ps8.close();
         }
         catch(SQLException sqlex)
         {    strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
              bError=true;
         }
         ps8=null;
         // Because || short-circuits, closeConnections runs only when every statement closed
         // without error. The thrown message is therefore either the accumulated statement errors
         // or, after a clean close, the pool-release error that closeConnections wrote into a
         // freshly reset strError.
         if(bError || !closeConnections())
              throw new java.sql.SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException
    {    if(vArguments.size()!=9)
              throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
         // Borrows a pooled connection only when none is held and none was supplied; a failure
         // surfaces as SQLException carrying the pool's message.
         if(!openConnections()) throw new SQLException(strError);
         // Subtype rows filtered by language. NVL(COD_IDIOMA, ?) = ? receives the same value
         // twice, so rows with no language also match: with "ES", a NULL row becomes "ES" = "ES"
         // and is kept, while an "EN" row gives "EN" = "ES" and is dropped.
         String sQueryToken0="SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";

         sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
         // Cursor type comes from the caller's browse mode and concurrency is read-only;
         // setMaxRows(0) means no row limit under JDBC.
         ps0 = conndbcencom.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
         ps0.setMaxRows(0);

         // Fuel types with the same two-placeholder language filter as query 0.
         String sQueryToken1="SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";

         sQueryToken1=replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
         ps1 = conndbcencom.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
         ps1.setMaxRows(0);

         // Joins fuels to their subtypes and applies the language filter to each table, which
         // makes four placeholders that executeQuerys fills with one value.
         String sQueryToken2="SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";

         sQueryToken2=replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
         ps2 = conndbcencom.prepareStatement(sQueryToken2,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
         ps2.setMaxRows(0);

         // Service concept codes joined to CENCMB_SERVICIOS_CONCEPTOS by concept number, with the
         // two-placeholder language filter on the CSE view only.
         String sQueryToken3="SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS   FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";

         sQueryToken3=replaceLanguage(sQueryToken3,"LAN_i18N",strLanguageUser);
         ps3 = conndbcencom.prepareStatement(sQueryToken3,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
         ps3.setMaxRows(0);

         // Data for one pay concept, chosen by its single numeric placeholder and reached through
         // the (+) outer joins. CODIGO comes from the service contract when N_CONT_SERVICIOS is
         // set, otherwise from the contract when N_CONTRATOS is set, otherwise empty. NUM_MARCOS
         // subtracts one for frame types EC, EA and VE, so NUM_NIVEL 3 with type VE gives 2.
         // CLAUSULAS_MAKEUP and CLAUSULAS_CARRYFORWARD add counts of TOP limits from the contract
         // table and the supply-unit table. Contracts of type MAR pass only when the warehouse
         // matches or the frame type is VE.
         String sQueryToken4="SELECT   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   \tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   \tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   \tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   \tCENCMB_CONCEPTOS_MARCO.N_SUMIN ,   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,   \tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   \tCENCMB_MARCOS_ENTREGA.COD_MARCO ,   \tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,   \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ,   \tCENCMB_UNIDAD_SUMIN.FEC_ALTA ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,   \t(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,   \t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,   \t(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ,   \tCENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   \tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ,   \tDECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,   \tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,   \tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t   \t)   \t +   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP,   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t   \t)   \t +   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD   FROM   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_MARCOS_ENTREGA ,   \tCENCMB_CONCEPTOS_MARCO ,   \tCENCMB_CONT_SERVICIOS ,   \tCENCMB_CONTRATOS ,   \tCENCMB_CONTRATOS_COMB ,   \tCENCMB_CONT_COMB_ALMAC ,   \tCENCMB_CONTMARCO_COMB ,   \tCENCMB_CONT_SOLICITUDES   WHERE   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ?   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   \tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   \tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS   \tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   \t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'   \t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   \t\t\tAND   \t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   \t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)   \t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )   \t\t)   \tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";

         sQueryToken4=replaceLanguage(sQueryToken4,"LAN_i18N",strLanguageUser);
         ps4 = conndbcencom.prepareStatement(sQueryToken4,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
         ps4.setMaxRows(0);

         // One payment record matched on both N_COMPR_PAGO and COD_VERSION, which gives two
         // numeric placeholders. N_MONEDA falls back to the fuel contract's currency and LIM_MAX
         // prefers penalty row A over B. NUM_VISADOS counts approval rows for the record's
         // version, except when its state equals the CMB_bill_com_pay_annul global constant, in
         // which case every row fails the test and the count is 0.
         String sQueryToken5="SELECT   \tCENCMB_COMPR_PAGO.N_COMPR_PAGO AS N_ELEMENTO ,   \tCENCMB_COMPR_PAGO.N_GRUPO_DESVIOS ,   \tCENCMB_GRUPO_DESVIOS.COD_DESVIO ,   \tCENCMB_COMPR_PAGO.OPTIMIST_LOCK ,   \tCENCMB_COMPR_PAGO.COD_COMP_PAGO AS CODIGO ,   \tCENCMB_COMPR_PAGO.N_COMPR_VERSION ,   \tCENCMB_COMPR_PAGO.COD_VERSION ,   \tCENCMB_COMPR_PAGO.COD_ESTADO ,   \tCENCMB_COMPR_PAGO.COD_TIPO_COMPR AS TIPO ,   \tNVL ( CENCMB_COMPR_PAGO.N_MONEDA_COMPR , CENCMB_CONTRATOS_COMB.N_MONEDA ) AS N_MONEDA ,   \tCENCMB_COMPR_PAGO.FEC_DESDE ,   \tCENCMB_COMPR_PAGO.FEC_HASTA ,   \tCENCMB_COMPR_PAGO.FEC_ALTA ,   \tCENCMB_COMPR_PAGO.CANTIDAD ,   \tCENCMB_COMPR_PAGO.COD_UNIDAD ,   \tCENCMB_COMPR_PAGO.PORC_IVA ,   \tCENCMB_COMPR_PAGO.IMP_COMPR AS IMPORTE ,   \tCENCMB_COMPR_PAGO.IMP_COMPR_SIST AS IMPORTE_SIST ,   \tCENCMB_COMPR_PAGO.IMP_COMPR2 AS IMPORTE2 ,   \tCENCMB_COMPR_PAGO.COD_TIPO_CAMBIO ,   \tCENCMB_COMPR_PAGO.PRECIO_MEDIO ,   \tCENCMB_COMPR_PAGO.FEC_REGUL ,   \tCENCMB_COMPR_PAGO.COD_TERM_EN ,   \tCENCMB_COMPR_PAGO.CANTIDAD_SOL ,   \tCENCMB_COMPR_PAGO.PRECIO_DESB ,   \tCENCMB_COMPR_PAGO.PRECIO_PEN ,   \tCENCMB_COMPR_PAGO.SUS_DESB ,   \tCENCMB_COMPR_PAGO.SUS_PEN ,   \tCENCMB_COMPR_PAGO.SUS ,   \tCENCMB_COMPR_PAGO.COD_PERIODO ,   \tCENCMB_COMPR_PAGO.FEC_ORIGEN ,   \tNVL ( A.LIM_MAX , B.LIM_MAX ) AS LIM_MAX,   \tCENCMB_COMPR_PAGO.CONSUMO_FRANQUICIA_MENSUAL ,   \tCENCMB_COMPR_PAGO.CALIDAD_ESTIMADA,   \tCENCMB_CONTRATOS_COMB.FRANQUICIA,   \tCENCMB_COMPR_PAGO.PENALIZACION_LOTE,   \tCENCMB_COMPR_PAGO.IMPORTE_FRANQUICIA,   \tCENCMB_COMPR_PAGO.PENALIZACION_PERIODICA,   \tCENCMB_COMPR_PAGO.PENALIZACION_PUNTUAL,   \t(SELECT COUNT(*) FROM CENCMB_COMPR_VISADOS CV   \t WHERE CV.N_COMPR_VERSION = CENCMB_COMPR_PAGO.N_COMPR_VERSION AND   \t CENCMB_COMPR_PAGO.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_annul')) AS NUM_VISADOS   FROM   \tCENCMB_COMPR_PAGO ,   \tCENCMB_GRUPO_DESVIOS ,   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_CONTRATOS_COMB ,   \tCENCMB_CONT_ENTREGAS ,   \tCENCMB_CONT_ENT_PENALIZ A ,   \tCENCMB_CONT_ENT_PENALIZ B ,   \tCENCMB_CONT_SOLICITUDES,   \tCENCMB_CONCEPTOS_MARCO   WHERE   \tCENCMB_COMPR_PAGO.N_COMPR_PAGO=?   \tAND   \tCENCMB_COMPR_PAGO.COD_VERSION=?   \tAND   \tCENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ( + ) =CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS   \tAND   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN   \tAND   \tCENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB =CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   \tAND   \tCENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   \tAND   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO   \tAND   \tCENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES ( + ) =CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES   \tAND   \tA.N_CONT_SOLICITUDES ( + ) =CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES   \tAND   \tB.N_CONT_ENTREGAS ( + ) =CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS";

         sQueryToken5=replaceLanguage(sQueryToken5,"LAN_i18N",strLanguageUser);
         ps5 = conndbcencom.prepareStatement(sQueryToken5,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
         ps5.setMaxRows(0);

         // Deliveries whose N_COMPR_PAGO matches the payment record's N_COMPR_VERSION and whose
         // FEC_REGUL is null. REFERENCIA joins reference and version with a slash, so reference
         // "ABC" with version 2 gives "ABC/2".
         String sQueryToken6="SELECT   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FECHA_HORA ,   CONCAT ( CONCAT ( CENCMB_ENTREGAS.COD_REFERENCIA , '/' ) , CENCMB_ENTREGAS.COD_VERSION ) AS REFERENCIA ,   CENCMB_ENTREGAS.COD_ESTADO ,   CENCMB_PETICIONES_COMB.COD_PETICION ,   CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO AS CANTIDAD ,   CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   CENCMB_ENTREGAS.COD_TERM_EN_ENT ,   CENCMB_ENTREGAS.PRECIO_ENT_PAGO AS PRECIO ,   CENCMB_ENTREGAS.PRECIO_PEN_ENT AS PRECIO_PEN ,   CENCMB_ENTREGAS.PRECIO_PEN_PER ,   CENCMB_ENTREGAS.PRECIO_PEN_DESB ,   CENCMB_ENTREGAS.N_ENTREGAS ,   CENCMB_ENTREGAS.COD_VERSION ,   CENCMB_ENTREGAS.N_ENTREGAS_LOTE ,   CENCMB_ENTREGAS.COD_VERSION_LOTE,   CENCMB_ENTREGAS.PRIMA   FROM   CENCMB_ENTREGAS ,   CENCMB_PETICIONES_COMB ,   CENCMB_COMPR_PAGO   WHERE   CENCMB_COMPR_PAGO.N_COMPR_PAGO=?   AND   CENCMB_ENTREGAS.N_COMPR_PAGO=CENCMB_COMPR_PAGO.N_COMPR_VERSION   AND   CENCMB_ENTREGAS.FEC_REGUL IS NULL   AND   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) =CENCMB_ENTREGAS.N_PETICIONES_COMB";

         sQueryToken6=replaceLanguage(sQueryToken6,"LAN_i18N",strLanguageUser);
         ps6 = conndbcencom.prepareStatement(sQueryToken6,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
         ps6.setMaxRows(0);

         // Quality commitments of one unregulated payment record. GROUP BY collapses the joined
         // contract rows, and each MAX(DECODE(...)) keeps only the value whose parameter, or whose
         // period, matches the commitment, which gives NULL when nothing matches. EXCLUIR_PEN_LOTE
         // instead defaults to 0 for non-matching periods and for null flags.
         String sQueryToken7="SELECT   \tCENCMB_COMPROMISOS_CALIDAD.N_CONTCAL_LIM_DETALLE ,   \tCENCMB_COMPROMISOS_CALIDAD.N_CONTCAL_LIMITES ,   \tCENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO ,   \tCENCMB_COMPROMISOS_CALIDAD.VALOR ,   \tCENCMB_COMPROMISOS_CALIDAD.COD_UNIDAD ,   \tCENCMB_COMPROMISOS_CALIDAD.N_COMPROMISOS_CALIDAD ,   \tCENCMB_COMPROMISOS_CALIDAD.OPTIMIST_LOCK ,   \tMAX ( DECODE ( CENCMB_CONT_CALIDAD.COD_PARAMETRO , CENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO , CENCMB_CONT_CALIDAD.VAL_MAX , NULL ) ) AS VAL_MAX ,   \tMAX ( DECODE ( CENCMB_CONT_CALIDAD.COD_PARAMETRO , CENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO , CENCMB_CONT_CALIDAD.VAL_MIN , NULL ) ) AS VAL_MIN ,   \tCENCMB_COMPROMISOS_CALIDAD.APLICA ,   \tCENCMB_COMPROMISOS_CALIDAD.PENALIZACION ,   \tCENCMB_COMPROMISOS_CALIDAD.PENALIZACION_LIM ,   \tMAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_COMPR_PAGO.COD_PERIODO , CENCMB_CONTCAL_LIM_DETALLE.VAL_MAX , NULL ) ) AS VAL_MAX_LIM ,   \tMAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_COMPR_PAGO.COD_PERIODO , CENCMB_CONTCAL_LIM_DETALLE.VAL_MIN , NULL ) ) AS VAL_MIN_LIM ,   \tMAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_COMPR_PAGO.COD_PERIODO , CENCMB_CONTCAL_LIMITES.COD_CARACT_PENALIZ , NULL ) ) AS COD_CARACT_PENALIZ ,   \tMAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_COMPR_PAGO.COD_PERIODO , CENCMB_CONTCAL_LIMITES.CALCULO_TOTAL , NULL ) ) AS CALCULO_TOTAL,   \tMAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_COMPR_PAGO.COD_PERIODO , NVL(CENCMB_CONTCAL_LIMITES.EXCLUIR_PEN_LOTE,0), 0 ) ) AS EXCLUIR_PEN_LOTE   FROM   \tCENCMB_COMPROMISOS_CALIDAD ,   \tCENCMB_CONTCAL_LIMITES ,   \tCENCMB_CONTCAL_LIM_DETALLE ,   \tCENCMB_COMPR_PAGO ,   \tCENCMB_CONT_CALIDAD ,   \tCENCMB_UNIDAD_SUMIN ,    CENCMB_CONCEPTOS_MARCO   WHERE   \tCENCMB_COMPROMISOS_CALIDAD.N_COMPR_PAGO=?   \tAND   \tCENCMB_CONTCAL_LIMITES.N_CONTCAL_LIMITES ( + ) =CENCMB_COMPROMISOS_CALIDAD.N_CONTCAL_LIMITES   \tAND   \tCENCMB_CONTCAL_LIM_DETALLE.N_CONTCAL_LIM_DETALLE ( + ) =CENCMB_COMPROMISOS_CALIDAD.N_CONTCAL_LIM_DETALLE   \tAND   \tCENCMB_COMPR_PAGO.N_COMPR_PAGO=CENCMB_COMPROMISOS_CALIDAD.N_COMPR_PAGO   \tAND   \tCENCMB_COMPR_PAGO.FEC_REGUL IS NULL   \tAND   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN   \tAND   \tCENCMB_CONT_CALIDAD.N_CONTRATOS_COMB ( + ) =CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB    AND    CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO   GROUP BY   \tCENCMB_COMPROMISOS_CALIDAD.N_CONTCAL_LIM_DETALLE ,   \tCENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO ,   \tCENCMB_COMPROMISOS_CALIDAD.N_CONTCAL_LIMITES ,   \tCENCMB_COMPROMISOS_CALIDAD.APLICA ,   \tCENCMB_COMPROMISOS_CALIDAD.VALOR ,   \tCENCMB_COMPROMISOS_CALIDAD.COD_UNIDAD ,   \tCENCMB_COMPROMISOS_CALIDAD.N_COMPROMISOS_CALIDAD ,   \tCENCMB_COMPROMISOS_CALIDAD.OPTIMIST_LOCK ,   \tCENCMB_COMPROMISOS_CALIDAD.PENALIZACION ,   \tCENCMB_COMPROMISOS_CALIDAD.PENALIZACION_LIM";

         sQueryToken7=replaceLanguage(sQueryToken7,"LAN_i18N",strLanguageUser);
         ps7 = conndbcencom.prepareStatement(sQueryToken7,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
         ps7.setMaxRows(0);

         // Quantity commitments of one unregulated payment record, joined with inner joins to
         // their limits and formula descriptions, so a commitment with no limit or no formula row
         // yields no row.
         String sQueryToken8="SELECT   CENCMB_CONTCANT_LIMITES.COD_PERIODO,   CENCMB_CONTCANT_LIMITES.COD_UNIDAD ,   CENCMB_CONTCANT_LIMITES.VAL_MAX,   CENCMB_CONTCANT_LIMITES.VAL_MIN,   CENCMB_CONTCANT_LIMITES.COD_TIPO_PENALIZ,   CENBDT_FOR.DES_FOR AS DES_FORMULA,   CENCMB_COMPROMISOS_CANTIDAD.PENALIZACION   FROM   CENCMB_COMPR_PAGO,   CENCMB_COMPROMISOS_CANTIDAD ,   CENCMB_CONTCANT_LIMITES,   CENBDT_FOR   WHERE   CENCMB_COMPR_PAGO.N_COMPR_PAGO=?   AND   CENCMB_COMPR_PAGO.FEC_REGUL IS NULL   AND   CENCMB_COMPROMISOS_CANTIDAD.N_COMPR_PAGO=CENCMB_COMPR_PAGO.N_COMPR_PAGO   AND   CENCMB_CONTCANT_LIMITES.N_CONTCANT_LIMITES=CENCMB_COMPROMISOS_CANTIDAD.N_CONTCANT_LIMITES   AND   CENBDT_FOR.COD_FOR=CENCMB_CONTCANT_LIMITES.COD_FORMULA";

         sQueryToken8=replaceLanguage(sQueryToken8,"LAN_i18N",strLanguageUser);
         ps8 = conndbcencom.prepareStatement(sQueryToken8,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
         ps8.setMaxRows(0);
    }

    //Sustituye la cadena original por la nueva
    public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
    {    if(aOldPattern.equals(""))
         {    return aInput;
         }
         StringBuffer result=new StringBuffer();
         int startIdx=0,  idxOld=0;
         // Replaces matches left to right without overlap by copying the text before each match,
         // then the replacement, and resuming after the match; for example ("a X b X", "X", "ES")
         // gives "a ES b ES". A null aNewPattern is appended as the text "null".
         while((idxOld=aInput.indexOf(aOldPattern, startIdx))>=0)
         {    result.append(aInput.substring(startIdx, idxOld));
              result.append(aNewPattern);
              startIdx=idxOld + aOldPattern.length();
         }
         result.append(aInput.substring(startIdx));
         return result.toString();
    }

    private boolean openConnections()
    {    boolean bOk=true;
         strError=new String();
         // A supplied connection is never touched here, and a pooled one already held is reused
         // rather than borrowed again.
         if(!bSetConnection)
         {    try
              {    if(conndbcencom==null)
                        conndbcencom=refPool.getConnection("dbcencom","CENCMB_INIT_PAY_COMP");
              }
              catch(Exception excp)
              {    strError+="Msg="+excp.getMessage()+"\r\n";
                   bOk=false;
              }
         }
         return bOk;
    }

    private boolean closeConnections()
    {    boolean bOk=true;
         strError=new String();
         // Only a pooled connection is returned; a supplied one stays open and remains the
         // caller's to close.
         if(!bSetConnection)
         {    try
              {    if(conndbcencom!=null)
                        refPool.freeConnection("dbcencom","CENCMB_INIT_PAY_COMP",conndbcencom);
              }
              catch(Exception excp)
              {    strError+="Msg="+excp.getMessage()+"\r\n";
                   bOk=false;
              }
              // Nulled even when freeConnection throws, so the next openConnections borrows a new
              // connection.
              conndbcencom=null;
         }
         return bOk;
    }

    /**
     * Binds and runs the nine statements in index order and fails on the first bad block. Result
     * sets from queries that already ran stay open on their statements until closeStatements.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {    try
         {    Vector vResultSetAux=new Vector(9);
              Vector vQueryArgument=(Vector)vArguments.get(0);
              // Each block must have exactly as many values as its query expects, here one; any
              // other size fails with code 1.
              if(vQueryArgument.size()==1)
              {    ps0.setString(1,(String)vQueryArgument.get(0));
                   ps0.setString(2,(String)vQueryArgument.get(0));
                   Vector vResultSetQuery= new  Vector(2);
                   vResultSetQuery.add(0,"CENCMB_TABLE_SCB_QUERY");
                   vResultSetQuery.add(1,ps0.executeQuery());
                   // add(index, …) only works because slots are filled in order 0 to 8, so each
                   // index equals the current size.
                   vResultSetAux.add(0,vResultSetQuery);
              }
              else
                   throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
              
              Vector vQueryArgument1=(Vector)vArguments.get(1);
              if(vQueryArgument1.size()==1)
              {    ps1.setString(1,(String)vQueryArgument1.get(0));
                   ps1.setString(2,(String)vQueryArgument1.get(0));
                   Vector vResultSetQuery1= new  Vector(2);
                   vResultSetQuery1.add(0,"CENCMB_TABLE_TCB_QUERY");
                   vResultSetQuery1.add(1,ps1.executeQuery());
                   vResultSetAux.add(1,vResultSetQuery1);
              }
              else
                   throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
              
              Vector vQueryArgument2=(Vector)vArguments.get(2);
              if(vQueryArgument2.size()==1)
              {    ps2.setString(1,(String)vQueryArgument2.get(0));
                   ps2.setString(2,(String)vQueryArgument2.get(0));
                   ps2.setString(3,(String)vQueryArgument2.get(0));
                   ps2.setString(4,(String)vQueryArgument2.get(0));
                   Vector vResultSetQuery2= new  Vector(2);
                   vResultSetQuery2.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
                   vResultSetQuery2.add(1,ps2.executeQuery());
                   vResultSetAux.add(2,vResultSetQuery2);
              }
              else
                   throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
              
              Vector vQueryArgument3=(Vector)vArguments.get(3);
              if(vQueryArgument3.size()==1)
              {    ps3.setString(1,(String)vQueryArgument3.get(0));
                   ps3.setString(2,(String)vQueryArgument3.get(0));
                   Vector vResultSetQuery3= new  Vector(2);
                   vResultSetQuery3.add(0,"CENCMB_GET_CONTRACT_CSE_QUERY");
                   vResultSetQuery3.add(1,ps3.executeQuery());
                   vResultSetAux.add(3,vResultSetQuery3);
              }
              else
                   throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
              
              Vector vQueryArgument4=(Vector)vArguments.get(4);
              if(vQueryArgument4.size()==1)
              {    ps4.setLong(1,(new Double((String)vQueryArgument4.get(0)).longValue()));
                   Vector vResultSetQuery4= new  Vector(2);
                   vResultSetQuery4.add(0,"CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
                   vResultSetQuery4.add(1,ps4.executeQuery());
                   vResultSetAux.add(4,vResultSetQuery4);
              }
              else
                   throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
              
              Vector vQueryArgument5=(Vector)vArguments.get(5);
              // The pay record query takes two values, the record number and COD_VERSION, and both
              // are parsed the same way.
              if(vQueryArgument5.size()==2)
              {    ps5.setLong(1,(new Double((String)vQueryArgument5.get(0)).longValue()));
                   ps5.setLong(2,(new Double((String)vQueryArgument5.get(1)).longValue()));
                   Vector vResultSetQuery5= new  Vector(2);
                   vResultSetQuery5.add(0,"CENCMB_GET_PAY_COMP_QUERY");
                   vResultSetQuery5.add(1,ps5.executeQuery());
                   vResultSetAux.add(5,vResultSetQuery5);
              }
              else
                   throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
              
              Vector vQueryArgument6=(Vector)vArguments.get(6);
              if(vQueryArgument6.size()==1)
              {    ps6.setLong(1,(new Double((String)vQueryArgument6.get(0)).longValue()));
                   Vector vResultSetQuery6= new  Vector(2);
                   vResultSetQuery6.add(0,"CENCMB_GET_PAY_COMP_DEL_QUERY");
                   vResultSetQuery6.add(1,ps6.executeQuery());
                   vResultSetAux.add(6,vResultSetQuery6);
              }
              else
                   throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
              
              Vector vQueryArgument7=(Vector)vArguments.get(7);
              if(vQueryArgument7.size()==1)
              {    ps7.setLong(1,(new Double((String)vQueryArgument7.get(0)).longValue()));
                   Vector vResultSetQuery7= new  Vector(2);
                   vResultSetQuery7.add(0,"CENCMB_GET_PAY_COMP_QUALITY_QUERY");
                   vResultSetQuery7.add(1,ps7.executeQuery());
                   vResultSetAux.add(7,vResultSetQuery7);
              }
              else
                   throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
              
              Vector vQueryArgument8=(Vector)vArguments.get(8);
              if(vQueryArgument8.size()==1)
              {    ps8.setLong(1,(new Double((String)vQueryArgument8.get(0)).longValue()));
                   Vector vResultSetQuery8= new  Vector(2);
                   vResultSetQuery8.add(0,"CENCMB_GET_PAY_COMP_QUANTITY_QUERY");
                   vResultSetQuery8.add(1,ps8.executeQuery());
                   vResultSetAux.add(8,vResultSetQuery8);
              }
              else
                   throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
              
              // Published only after all nine queries succeed, so getResultSet never sees a partly
              // filled set.
              vResultSet=vResultSetAux;
              return true;
         }
         catch(java.sql.SQLException sqlex)
         {    throw new GcqsQuerySystemException(-1L,sqlex.toString());
         }
         catch(GcqsQuerySystemException ex)
         {    throw ex;
         }
         catch(Exception ex)
         {    throw new GcqsQuerySystemException(-2L,ex.toString());
         }
    }
}
