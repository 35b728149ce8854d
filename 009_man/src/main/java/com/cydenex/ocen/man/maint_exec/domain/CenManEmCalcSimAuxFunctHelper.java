package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimDetail;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimulation;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <p>  Class: Auxiliary functions for the Simulation Process, which calculates
 *      the expected workload per functional node and task (PM or WO) with
 *      maintenance tasks (PMs or Maintenance Work Orders).</p>
 *
 * <p/>
 */
public class CenManEmCalcSimAuxFunctHelper {

    /**
     * Secuencial identifier for company.
     */
    private final static long _ID_SECUENCIAL_EMPRESA = 1;

    /**
     * Profile DB to use by this logic
     */
    private final static String _DB_PROFILE = "dbcenman";

    /**
     * This name is the Resourcebundle's tag where can see the string of message.
     */
    private final static String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";

    /**
     * Simulation detail type for work orders.
     */
    private static String _TYPE_WO;

    /**
     * Simulation detail type for PMs.
     */
    private static String _TYPE_PM;

    /**
     * Error Code.
     */
    private final static int _ERROR_BUSSINES_CODE = -100;

    /**
     * Index Input of parameters.
     */
    private final static int _INPUT = 0;

    /**
     * Regs in each passes with a commit
     * in the logic's delete.
     */
    private static long _REGS_COMMIT_DELETE;

    /**
     * toString method: returns a string representation of the values of this object
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Normal constructor
     */
    public CenManEmCalcSimAuxFunctHelper() {
    }

    /**
     * Obtain if id_Secuencial_elementos_children it is within children
     * of id_secuencial_elementos.
     *
     * @param id_secuencial - id_Secuencial_elementos
     * @param id_secuencial_children - children
     * @param conn - connection
     * @return true if id_Secuencial_elementos_children it is within children of
     *         id_secuencial_elementos; otherwise false.
     * @exception SQLException
     */
    public static boolean isChild(long id_secuencial,
                     long id_secuencial_children, Connection conn)
                           throws SQLException {
        boolean bolRetorno = false;

        // This is a hierarchical CONNECT BY walk. It runs from id_secuencial down through
        // COD_FUNCIONAL / COD_FUNCIONAL_padre links. The START WITH row is part of the result, so
        // a node counts as a child of itself: isChild(x, x, conn) is true when x exists.
        String strWhere = " ID_SECUENCIAL_ELEMENTOS = " + id_secuencial_children +
                      " START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " +
                      id_secuencial + " CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_padre";
        List vElementos = CenbdeElementos.search(conn, strWhere, null);

        // A null or empty list means the candidate is not in the subtree.
        if (vElementos != null && vElementos.size() > 0) {
            bolRetorno = true;
        }else {
            bolRetorno = false;
        }

        return bolRetorno;
    }


    /**
     * This method obtains the functional node for simulation to save.
     *
     * @param refSimulation - simulation
     * @param lonIdFuncional - functional node
     * @param lonIdPm - pm
     * @param conn - connection
     * @return functional node for simulation to save
     * @exception SQLException
     */
    public static long getFunctionalId(CenmanEmAcMtoSimulation refSimulation,
                                long lonIdFuncional,
                                long lonIdPm,
                                Connection conn)
                          throws SQLException {

        long lonIdSecuencialGuardar = -1;

        //PASO 2: MIRAMOS SI GRABAMOS PROVISIONAMOS ARBOL O SOLO EL ELEMENTO ORIGEN
        boolean booSeguir = false;

        // In dependent mode the node is accepted anywhere in the subtree of the simulation node.
        // Otherwise it must equal the simulation node exactly.
        if (refSimulation.getFlgDependent()) { // Provisioning dependents are marked
            if (isChild(refSimulation.getIdNode(), lonIdFuncional, conn)) {
                lonIdSecuencialGuardar = lonIdFuncional;
            } else {
                booSeguir = true; //pasamos a mirar otro elemento(pm)
            }
        } else {
            if (lonIdFuncional == refSimulation.getIdNode()) {
                lonIdSecuencialGuardar = lonIdFuncional;
            } else {
                booSeguir = true; //pasamos a mirar otro elemento(pm)
            }
        }
        // The PM's own node did not qualify, so the grouping elements linked to the PM are tried
        // instead.
        if (booSeguir) {
            long lonIdFuncionalGrouping = 0;
            //Obtener otros elemento funcionales si existe pm es de grouping
            ResultSet result = getSelectFunctIdPm(lonIdPm, conn);
            //Movernos por elementos.
            while (result.next()) {
                // Every grouping row is examined and each match overwrites the previous one, so
                // the last matching row wins. The equality test also applies in dependent mode,
                // though there the root already passes isChild.
                lonIdFuncionalGrouping = result.getLong("ID_SECUENCIAL_ELEMENTOS");
                if (refSimulation.getFlgDependent() &&
                    isChild(refSimulation.getIdNode(), lonIdFuncionalGrouping, conn) ) {
                    lonIdSecuencialGuardar = lonIdFuncionalGrouping;
                }else if (lonIdFuncionalGrouping == refSimulation.getIdNode()) {
                    lonIdSecuencialGuardar = lonIdFuncionalGrouping;
                }
            }

            result.getStatement().close();
        }
        // No candidate matched, so the original functional node is kept. The result is never -1.
        if (lonIdSecuencialGuardar == -1) {
            lonIdSecuencialGuardar = lonIdFuncional;
        }

        return lonIdSecuencialGuardar;
    }

    /**
     * This method creates a sentence to obtain the functional node related to pm.
     *
     * @param lonIdPm - pm
     * @param conn - connection
     * @return  functional nodes
     * @exception SQLException
     */
    private static ResultSet getSelectFunctIdPm(long lonIdPm, Connection conn)
                                throws SQLException {
        // This returns the grouping element rows for the PM. An empty result means the PM has no
        // grouping. The caller owns the returned ResultSet and closes it.
        String strSql =
                "SELECT CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS" +
                " FROM CENMAN_INV_AGRUP_INVENTARIO, CENMAN_INV_AGRUPACION, " +
                " CENMAN_EM_ACCION_MANTENIMIENTO" +
                " WHERE CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION  " +
                " AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = " +
                " CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION  " +
                " AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ?";

        PreparedStatement prepStatement = conn.prepareStatement(strSql);
        prepStatement.setLong(1, lonIdPm);

        ResultSet result = prepStatement.executeQuery();

        return result;
    }

    /**
     * This method creates a sentence to obtain the functional node related to wo.
     *
     * @param lonIdWo - wo
     * @param conn - connection
     * @return functional nodes
     * @exception SQLException
     */
    private static ResultSet getSelectFunctIdWo(long lonIdWo, Connection conn)
            throws SQLException {
        // This returns the grouping element rows for the work order. The caller owns and closes
        // the returned ResultSet.
        String strSql =
                "SELECT CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS" +
                " FROM CENMAN_INV_AGRUP_INVENTARIO, CENMAN_INV_AGRUPACION, " +
                " CENMAN_EM_ORDEN_TRABAJO" +
                " WHERE CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION =  CENMAN_INV_AGRUPACION.ID_AGRUPACION  " +
                " AND CENMAN_INV_AGRUPACION.ID_AGRUPACION =  CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION  " +
                " AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = ?";

        PreparedStatement prepStatement = conn.prepareStatement(strSql);
        prepStatement.setLong(1, lonIdWo);

        ResultSet result = prepStatement.executeQuery();

        return result;
    }

    /**
     * This method obtains the functional node for simulation to save.
     *
     * @param refSimulation - simulation
     * @param lonIdFuncional - functional node
     * @param lonIdOt - work order
     * @param conn - connection
     * @return functional node for simulation to save.
     * @exception SQLException
     */
    public static long getFunctionalIdOT(CenmanEmAcMtoSimulation refSimulation,
                                        long lonIdFuncional,
                                        long lonIdOt,
                                        Connection conn)
                          throws SQLException {

        long lonIdSecuencialGuardar = -1;

        //PASO 2: MIRAMOS SI GRABAMOS PROVISIONAMOS ARBOL O SOLO EL ELEMENTO ORIGEN
        boolean booSeguir = false;

        // This follows the same selection rules as getFunctionalId, but the fallback candidates
        // are the grouping elements linked to the work order.
        if (refSimulation.getFlgDependent()) {// Provisioning dependents are marked
            if (isChild(refSimulation.getIdNode(), lonIdFuncional, conn)) {
                lonIdSecuencialGuardar = lonIdFuncional;
            } else {
                booSeguir = true;//pasamos a mirar otro elemento(ot)
            }
        } else {
            if (lonIdFuncional == refSimulation.getIdNode()) {
                lonIdSecuencialGuardar = lonIdFuncional;
            } else {
                booSeguir = true;//pasamos a mirar otro elemento(ot)
            }
        }

        if (booSeguir) {

            long lonIdFuncionalGrouping = 0;
            //Obtener otros elemento funcionales si la ot es de grouping
            ResultSet result = getSelectFunctIdWo(lonIdOt, conn);
            //Movernos por elementos.
            while (result.next()) {
                lonIdFuncionalGrouping = result.getLong(
                        "ID_SECUENCIAL_ELEMENTOS");
                if (refSimulation.getFlgDependent() &&
                    isChild(refSimulation.getIdNode(), lonIdFuncionalGrouping, conn) ) {
                    lonIdSecuencialGuardar = lonIdFuncionalGrouping;
                }else if (lonIdFuncionalGrouping ==
                                  refSimulation.getIdNode()) {
                    lonIdSecuencialGuardar = lonIdFuncionalGrouping;
                }
            }

            result.close();

        }
        // No candidate matched, so the work order's own functional node is kept.
        if( lonIdSecuencialGuardar == -1 ) {
              lonIdSecuencialGuardar = lonIdFuncional;
        }

        return lonIdSecuencialGuardar;

    }

    /**
     * This method deletes simulation.
     *
     * @param idSimulation - simulation
     * @param conn - Connection
     * @exception SQLException
     * @exception GcgcCorruptedRegisterException
     * @exception CenBusinessRuleException
     */
    public static void deleteSimulation(long idSimulation,
                                        Connection conn)
                                        throws SQLException,
                                               GcgcCorruptedRegisterException,
                                               CenBusinessRuleException {

        // The block size is taken from shared parametrization on every call and stored in the
        // static field.
        _REGS_COMMIT_DELETE = CenManShared.getManSimulationRegsCommitDelete();

        // Borrado por bloques:
        // La idea:
        //         a) Obtener numero de regs con CENMAN_EM_AC_MTO..
        //         b) Bloques del valor parametro para hacer Commit
        //            (CENMAN_SIMULATION_REGS_COMMIT_DELETE)
        //         c) Borrar todos los registros de la 1 hasta el final(cantidad en (b)
        //         d) Se borran todos los registros del segundo bloque y asi sucesivamente
        //
        // a) Obtener numero de registros de CENMAN_EM_AC_MTO_SIM_DET_DATES a borrar.
        String strNumberRows =
                "select count(*) as NUM " +
                " from cenman_em_ac_mto_sim_det_dates, " +
                " cenman_em_ac_mto_sim_detail" +
                " where cenman_em_ac_mto_sim_det_dates.id_simulation_detail = " +
                " cenman_em_ac_mto_sim_detail.id_simulation_detail " +
                " and id_simulation = " +
                idSimulation;

        StringBuffer strDeleteDetDates = new StringBuffer("");
        // This is a StringBuffer because a "ROWNUM < block + 1" cap is appended after the count is
        // taken. Each execution then deletes at most one block of rows, and each pass is committed
        // on its own.
        strDeleteDetDates.append(
                "DELETE FROM CENMAN_EM_AC_MTO_SIM_DET_DATES" +
                " WHERE ID_SIMULATION_DETAIL IN" +
                " ( SELECT ID_SIMULATION_DETAIL FROM CENMAN_EM_AC_MTO_SIM_DETAIL"+
                " WHERE ID_SIMULATION = " +
                idSimulation +
                ") "
                );

        // The deletes must run in this order: the dates rows, then the detail rows, then the
        // category rows. The dates delete finds its rows through a subquery on
        // CENMAN_EM_AC_MTO_SIM_DETAIL. Once the detail rows are gone, the subquery no longer
        // matches the dates that belonged to them.
        String strDeleteDetail =
                "DELETE FROM CENMAN_EM_AC_MTO_SIM_DETAIL" +
                " WHERE ID_SIMULATION = "+
                idSimulation;

        String strDeleteCategory =
                "DELETE FROM CENMAN_EM_AC_MTO_SIM_CATEGORY " +
                " WHERE ID_SIMULATION = "+
                idSimulation;

        long lNumTimes = 0;
        ResultSet result;

        // Inicializamos implementaciOn SQL
        Statement myStatement = null;
        // Auto-commit is switched off right after this. Each block pass and each of the two final
        // deletes is then a separate transaction, ended by the explicit commits below.
        myStatement = conn.createStatement();
        // Desactivamos Auto_Commit.
        conn.setAutoCommit(false);
        //
        // Obtenemos numero de filas.:
        // ejecutamos
        myStatement.executeQuery(strNumberRows);
        //obtenemos el resultSet a traves de Statement
        result = myStatement.getResultSet();
        // numero de veces necesario
        lNumTimes = getNumTimes(result);
        // cerramos ResulSet.
        result.close();
        //
        //
        strDeleteDetDates.append(" AND ROWNUM < " + (_REGS_COMMIT_DELETE + 1));
        //
        // Bucle para hacer borrado en el numero de veces necesario,
        // esta cantidad se refleja en la variable lNumTimes y se calcula
        // con el numero de registros a borrar y los registros del bloque(commit)
        //
        for (int i = 0; i < lNumTimes; i++) {
            // ejecucion borrado de objetos hijos(CENMAN_EM_AC_MTO_SIM_DET_DATES)
            myStatement.executeUpdate(strDeleteDetDates.toString());
            //
            // Realizamos el commit
            conn.commit();
            // Mostramos que se ha ejecutado borrado  y commit
            Log.getInstance().info("Borrando bloque: " + i);
        }
        // Fin del borrado de CENMAN_EM_AC_MTO_SIM_DET_DATES
        Log.getInstance().info("Fin Borrado SIM_DET_DATES.Inicio SIM_DETAIL.");

        // ejecucion borrado de objetos hijos(CENMAN_EM_AC_MTO_SIM_DETAIL)
        myStatement.executeUpdate(strDeleteDetail);
        // The detail rows are removed in a single statement and commit, not in blocks.
        conn.commit();
        Log.getInstance().info(
                "Fin Borrado SIM_DET_DETAIL. Inicio CATEGORY.");

        // ejecucion borrado de objetos hijos(CENMAN_EM_AC_MTO_SIM_CATEGORY)
        myStatement.executeUpdate(strDeleteCategory);
        conn.commit();

        myStatement.close();

    }

    /**
     * This mehtod returns number of times to execute
     * delete of deleteSimulation().
     *
     * @param result - result set.
     * @return number of times to execute
     * delete of deleteSimulation().
     * @exception CenBusinessRuleException
     * @exception SQLException
     */
    private static long getNumTimes(ResultSet result)
                               throws CenBusinessRuleException,
                                      SQLException {

        // The block size is read again here rather than passed in. The pass count therefore
        // matches the ROWNUM cap in deleteSimulation only while the shared setting is unchanged
        // between the two reads.
        _REGS_COMMIT_DELETE = CenManShared.getManSimulationRegsCommitDelete();

        double dblNumTimes = 1;
        long lNumTimes = 0l;
        long lNumberRows = 0l;

        if (result.next()) {
            lNumberRows = result.getLong("NUM");
        }

        if (lNumberRows > 0) {
            // Both operands are long, so this is whole-number division and only then widened to
            // double. For example, 2500 rows with a block of 1000 gives 2, not 2.5. A block size
            // of 0 throws ArithmeticException here.
            dblNumTimes = lNumberRows / _REGS_COMMIT_DELETE;

            // dblNumTimes holds a whole number after the long division, so the fractional part is
            // 0 and the +1 branch is the one taken. For 2500 rows and blocks of 1000 that gives 3
            // passes, enough to cover the 2500 rows at up to 1000 per pass.
            if ((dblNumTimes - new Double(dblNumTimes).longValue()) > 0.) {

                lNumTimes = new Double(dblNumTimes).longValue() + 2;
            } else {

                lNumTimes = new Double(dblNumTimes).longValue() + 1;
            }
        }

        // With no rows to delete, one pass still runs. That DELETE simply finds nothing.
        if (lNumTimes == 0) {
            lNumTimes = 1;
        }

        Log.getInstance().info("Borrar " + lNumberRows + " regs en " + lNumTimes +
                    " bloques.(SIM_DET_DATES)");

        return lNumTimes;
    }

    /**
     * In order to evenly split the workload evenly inside the
     * Simulated Period, we will divide the workload for each maintenance plan
     * or for each work order by the number of working hours in the day
     * (which we will obtain from the parametrization section).  To perform this
     * calculus we must first check that the parametrization for that country
     * is valid--that is, it includes the parameter "Number of working hours a day".
     *
     * This method checks that the parametrization for this country is valid.
     *
     * @return lonResultado - number of working hours a day
     * @exception CenBusinessRuleException
     */
    public static long checkParametrizationWorkingHours()
                                       throws CenBusinessRuleException {

        long lonResultado = 0;
        List vecParam = null;

        CenmanParametrizacionInstalc pParametrizacionInstalc = null;
        Connection CONN = Pool.getInstance().getConnection(_DB_PROFILE,"checkParametrizationWorkingHours");
        try {
            String strWhere="cod_parametro='"+CenManShared.getParamWorkingHoursADay()+
                                               "' and id_secuencial_empresa="+
                                               _ID_SECUENCIAL_EMPRESA;
            vecParam = CenmanParametrizacionInstalc.
                               search(CONN, strWhere,null);

            // Exactly one parameter row is required. Zero rows or several rows both raise the
            // business-rule exception.
            if (vecParam.size() != 1) {
                launchException(_NOT_EXIST_PARAMETER);
            } else {
                pParametrizacionInstalc = (CenmanParametrizacionInstalc)
                                              vecParam.get(0);
                // The stored value must parse as a whole number, or a NumberFormatException is
                // thrown.
                lonResultado = new Long(pParametrizacionInstalc.getValor()).
                                       longValue();

            }

        } catch (java.sql.SQLException e) {
            e.printStackTrace();
            CenmanEmCalcSimQueryHelper.treatSQLException(e);
        } finally {
        	// The pooled connection is returned in all cases, including after a business-rule
        	// exception.
        	Pool.getInstance().freeConnection(_DB_PROFILE,"checkParametrizationWorkingHours",CONN);
            CONN = null;
        }

        return lonResultado;


    }

    /**
     * We must correct workload values created for group types installations.
     * The history workloads will have values for the remaining functional nodes
     * integrated with the group.  To do this, we will control the percentage according
     * to the number of elements in the group that are also tied to a functional node.
     *
     * @param lIdSimulation - simulation primary key
     * @param conn - Connection
     * @param strUserId - id user
     * @param strClassName - class name
     * @param _hshProcesosTerminados - Hashtable which controls the fulfillment of the threads.
     * @exception SQLException
     * @exception GcgcCorruptedRegisterException
     * @exception CenBusinessRuleException
     */
    public static void updateWorkloadPmInGroup( long lIdSimulation,
                                                Connection conn,
                                                String strUserId,
                                                String strClassName,
                                                Hashtable _hshProcesosTerminados)
                                                throws SQLException,
                                                       GcgcCorruptedRegisterException,
                                                       CenBusinessRuleException {


      long lIdSimDetail = 0;
      long lIdAgrupacion = 0;
      long lNumElemAgrup = 0;
      long lNumDentro = 0;
      long lIdNode = 0;
      double dblPercent = 0.;
      CenmanEmAcMtoSimDetail pSimDetail = null;
      ResultSet resultAux = null;

      //obtenemos el resultSet a traves de Statement
      ResultSet result = getSqlUpdateGroupPm(lIdSimulation,
                                                 conn);
      //Movernos por las PM.
      while (result.next()) {
          // Obtener ID identificadores
          lIdSimDetail = result.getLong("ID_SIMULATION_DETAIL");
          lIdAgrupacion = result.getLong(
                  "ID_AGRUPACION");
          lIdNode =  result.getLong("ID_NODE");
          // obtener numero de elem en la agrupacion .
          lNumElemAgrup = getNumElemAgrup(lIdAgrupacion, conn);
          // obtener numero de elem de la agrupacion en el funcional.
          resultAux = getSqlUpdateGroupCountPm(lIdAgrupacion,
                                                    lIdNode,
                                                    conn);
          //obtenemos numero de elem de agrupacion en id_node
          while (resultAux.next()) {
              // COUNT(*) always returns exactly one row, so this value is refreshed on every outer
              // iteration.
              lNumDentro = resultAux.getLong("NUM_ELEMENTOS");
          }
          resultAux.getStatement().close();
          // Obtener porcentaje a aplicar
          dblPercent = new Double(lNumDentro) / new Double(lNumElemAgrup);
          // obtener Registro Operaciones con Simulacion
          pSimDetail = CenmanEmAcMtoSimDetail.read( conn,
                                                    lIdSimDetail);

          // Internal and external workload are scaled by the same share before the row is written
          // back.
          pSimDetail.setWorkLoad(pSimDetail.getWorkLoad() * dblPercent);
          pSimDetail.setExternalWorkLoad(pSimDetail.getExternalWorkLoad() * dblPercent);
          pSimDetail.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
          pSimDetail.setUpdateUser(strUserId);
          pSimDetail.setUpdateProgram(strClassName);
          pSimDetail.update(conn);


      }

      result.close();
      if (resultAux != null) {
          resultAux.close();
      }

      // This entry is what tells the thread controller this step has finished. Its key must stay
      // distinct from the other steps' keys.
      _hshProcesosTerminados.put("18", "1");

  }

 /**
  * This method creates a sentence to obtain elements to update the group PM.
  *
  * @param lIdSimulation - simulation primary key
  * @param conn - Connection
  * @return  elements to update the group PM
  * @exception  SQLException
  * @exception CenBusinessRuleException
  */
  private static ResultSet getSqlUpdateGroupPm( long lIdSimulation,
                                                Connection conn)
                                                throws SQLException,
                                                       CenBusinessRuleException {

          // The PM type code is re-read from shared configuration before every query build. It is
          // quoted into the SQL as a literal.
          _TYPE_PM = CenManShared.getManSimulationTypePm();

          // Only PM details of this simulation whose maintenance action has a grouping are
          // selected. The grouping element must also differ from the detail's FUNCTIONAL_ID.
          String strSql =
                  "SELECT ID_SIMULATION_DETAIL,  CENMAN_INV_AGRUPACION.ID_AGRUPACION , CENMAN_EM_AC_MTO_SIMULATION.ID_NODE" +
                  " FROM CENMAN_EM_ACCION_MANTENIMIENTO,  CENMAN_EM_AC_MTO_SIM_DETAIL,  CENMAN_INV_AGRUPACION, CENMAN_EM_AC_MTO_SIMULATION" +
                  " WHERE CENMAN_EM_AC_MTO_SIMULATION.ID_SIMULATION = "+ lIdSimulation +
                  " AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = " +
                  " CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY" +
                  " AND CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE = '" + _TYPE_PM + "'" +
                  " AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = " +
                  " CENMAN_INV_AGRUPACION.ID_AGRUPACION" +
                  " AND CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS <> " +
                  " CENMAN_EM_AC_MTO_SIM_DETAIL.FUNCTIONAL_ID" +
                  " AND CENMAN_EM_AC_MTO_SIMULATION.ID_SIMULATION = " +
                  " CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION"
                  ;

          PreparedStatement prepStatement = conn.prepareStatement(strSql);
          ResultSet result = prepStatement.executeQuery();

          return result;
  }


 /**
  * This method creates a sentence to obtain elements of
  * group id_agrupacion ubicados en id_node.
  *
  * @param lIdAgrupacion - id agrupacion
  * @param lIdNode - element functional
  * @param conn - Connection
  * @return  elements functional node
  * @exception SQLException
  */
  private static ResultSet getSqlUpdateGroupCountPm( long lIdAgrupacion,
                                                     long lIdNode,
                                                     Connection conn)
                                                     throws SQLException {

          //Obtener elementos de grupo cuyo id este dentro del id_node
          String strSql = "SELECT COUNT (*) AS NUM_ELEMENTOS FROM CENMAN_INV_AGRUP_INVENTARIO" +
          " WHERE CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION = " ;
          // This counts group members in the subtree rooted at lIdNode, including lIdNode itself.
          strSql = strSql + lIdAgrupacion +
                  " AND CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS IN (" +
                  " select id_Secuencial_elementos "+
                  " FROM CENBDE_V_ELEMENTOS " +
                  " START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " +
                  lIdNode + " CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_padre)";

          PreparedStatement prepStatement = conn.prepareStatement(strSql);
          ResultSet result = prepStatement.executeQuery();

          return result;
  }

    /**
    * We must correct workload values created for group type installations
    * The history workloads will have values for the remaining functional nodes
    * integrated with the group.  To do this, we will control the percentage of workload
    * according to the number of elements in the group that are also tied to a functional node.
    *
    * @param lIdSimulation - simulation primary key
    * @param conn - Connection
    * @param strUserId - id user
    * @param strClassName - class name
    * @param _hshProcesosTerminados  Hashtable which controls the fulfillment of the threads.
    * @exception SQLException
    * @exception GcgcCorruptedRegisterException
    * @exception CenBusinessRuleException
    */
    public static void updateWorkloadOtInGroup( long lIdSimulation,
                                                Connection conn,
                                                String strUserId,
                                                String strClassName,
                                                Hashtable _hshProcesosTerminados)
                                                throws SQLException,
                                                       GcgcCorruptedRegisterException,
                                                       CenBusinessRuleException {


      // variables para control.
      long lIdSimDetail = 0;
      long lIdAgrupacion = 0;
      long lNumElemAgrup = 0;
      long lNumDentro = 0;
      long lIdNode = 0;
      double dblPercent = 0.;

      CenmanEmAcMtoSimDetail pSimDetail = null;
      ResultSet resultAux = null;

      //obtenemos el resultSet a traves de Statement
      ResultSet result = getSqlUpdateGroupWo(lIdSimulation,
                                                 conn);
      //Movernos por las OT.
      while (result.next()) {
          // Obtener ID identificadores
          lIdSimDetail = result.getLong("ID_SIMULATION_DETAIL");
          lIdAgrupacion = result.getLong(
                  "ID_AGRUPACION");
          lIdNode =  result.getLong("ID_NODE");
          // obtener numero de elem en la agrupacion .
          lNumElemAgrup = getNumElemAgrup(lIdAgrupacion, conn);
          // obtener numero de elem de la agrupacion en el funcional.
          resultAux = getSqlUpdateGroupCountWo(lIdAgrupacion,
                                                    lIdNode,
                                                    conn);
          //obtenemos numero de elem de agrupacion en id_node
          while (resultAux.next()) {
              lNumDentro = resultAux.getLong("NUM_ELEMENTOS");
          }
          resultAux.getStatement().close();
          // Obtener porcentaje a aplicar
          dblPercent = new Double(lNumDentro) / new Double(lNumElemAgrup);
          // obtener Registro Operacion con Simulacion
          pSimDetail = CenmanEmAcMtoSimDetail.read( conn,
                                                    lIdSimDetail);
          // Hacer update:
          pSimDetail.setWorkLoad(pSimDetail.getWorkLoad() * dblPercent);
          pSimDetail.setExternalWorkLoad(pSimDetail.getExternalWorkLoad() * dblPercent);
          pSimDetail.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
          pSimDetail.setUpdateUser(strUserId);
          pSimDetail.setUpdateProgram(strClassName);
          pSimDetail.update(conn);


      }

      result.close();
      if (resultAux != null) {
          resultAux.close();
      }

      // This completion marker uses a different key from the PM step, so the controller can tell
      // the two apart.
      _hshProcesosTerminados.put("19", "1");
  }

  /**
   * @param lIdSimulation - simulation primary key
   * @param conn - Connection
   * @return  elements to update the work order group
   * @exception  SQLException
   * @exception CenBusinessRuleException
   */
  private static ResultSet getSqlUpdateGroupWo( long lIdSimulation,
                                                Connection conn)
                                                throws SQLException,
                                                       CenBusinessRuleException {
          // The work order type code is re-read from shared configuration before every query
          // build.
          _TYPE_WO = CenManShared.getManSimulationTypeWo();

          // Only work order details of this simulation with a grouping are selected. The grouping
          // element must differ from the detail's FUNCTIONAL_ID.
          String strSql =
                  "SELECT ID_SIMULATION_DETAIL,  CENMAN_INV_AGRUPACION.ID_AGRUPACION , CENMAN_EM_AC_MTO_SIMULATION.ID_NODE" +
                  " FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_AC_MTO_SIM_DETAIL,  CENMAN_INV_AGRUPACION, CENMAN_EM_AC_MTO_SIMULATION" +
                  " WHERE CENMAN_EM_AC_MTO_SIMULATION.ID_SIMULATION = " + lIdSimulation +
                  " AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = " +
                  " CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY" +
                  " AND CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE = '" + _TYPE_WO + "'" +
                  " AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = " +
                  " CENMAN_INV_AGRUPACION.ID_AGRUPACION" +
                  " AND CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS <> " +
                  " CENMAN_EM_AC_MTO_SIM_DETAIL.FUNCTIONAL_ID" +
                  " AND CENMAN_EM_AC_MTO_SIMULATION.ID_SIMULATION = " +
                  " CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION"
                  ;

          PreparedStatement prepStatement = conn.prepareStatement(strSql);
          ResultSet result = prepStatement.executeQuery();

          return result;
  }

  /**
   * @param lIdAgrupacion - group to obtain elements
   * @param lIdNode -  to inspect the elements of lIdAgrupacion
   * @param conn - Connection
   * @return  elements of lIdAgrupacion inside lIdNode
   * @exception SQLException
   */
  private static ResultSet getSqlUpdateGroupCountWo( long lIdAgrupacion,
                                                     long lIdNode,
                                                     Connection conn)
                                                     throws SQLException {

          //Obtener elementos de grupo cuyo id este dentro del id_node
          String strSql = "SELECT COUNT (*) AS NUM_ELEMENTOS FROM CENMAN_INV_AGRUP_INVENTARIO" +
          " WHERE CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION = " ;

          // This counts group members in the subtree rooted at lIdNode, including the root node.
          strSql = strSql + lIdAgrupacion +
                  " AND CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS IN (" +
                  " select id_Secuencial_elementos "+
                  " FROM CENBDE_V_ELEMENTOS " +
                  " START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " +
                  lIdNode + " CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_padre)";

          PreparedStatement prepStatement = conn.prepareStatement(strSql);
          ResultSet result = prepStatement.executeQuery();

          return result;
  }


    /**
     * This method gives number of elements of the group lIdAgrupacion
     *
     * @param lIdAgrupacion - id agrupacion
     * @param conn - Connection
     * @return elements of the group
     * @exception SQLException
     */
    private static long getNumElemAgrup( long lIdAgrupacion,
                                         Connection conn)
                                  throws SQLException {

          List vAgrup = null;
          long lNumElemAgrup = 0;

          // The group size is the number of inventory rows loaded for the grouping. A null list
          // counts as 0.
          vAgrup = CenmanInvAgrupInventario.
                 search(conn,
                        "ID_AGRUPACION = " + lIdAgrupacion,
                        null);

          if (vAgrup != null) {
              lNumElemAgrup = vAgrup.size();
          } else {
              lNumElemAgrup = 0;
          }

          return lNumElemAgrup;
    }


  // --------------------------------------------------------- //
  // METODOS AUXILIARES                                        //
  // --------------------------------------------------------- //

    /**
     * This method launch a bussines rule exception
     *
     * @param strKey - bundle key for error message
     * @exception CenBusinessRuleException
     */
    public static void launchException(String strKey)
                                throws CenBusinessRuleException {
        // Objetos JAVA
        ResourceBundle bundle = null;
        // The message locale comes from the language and country held by
        // CenManEmInterfacesDataHelper.
        bundle = ResourceBundle.getBundle(
                "com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(CenManEmInterfacesDataHelper.
                               getInstance().getLanguageCode(),
                           CenManEmInterfacesDataHelper.
                                   getInstance().getCountryCode()));

        // Mensaje Error.
        String MESSAGE = String_helper.format(bundle.getString(strKey),
                                              new Integer(_INPUT));
        // exception.
        CenBusinessRuleException e =
                new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, MESSAGE);
        // This method never returns normally. It always throws, with code -100 and the bundle key.
        throw e;
    }

    // --------------------------------------------------------- //
    // END METODOS AUXILIARES                                    //
    // --------------------------------------------------------- //

}
