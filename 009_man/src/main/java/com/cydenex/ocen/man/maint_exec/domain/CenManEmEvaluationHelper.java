/*
 * Recomputes the obtained score and the result code of each evaluation in a vector and writes the
 * changes through the caller's connection, without committing or rolling back. For each
 * evaluation, getCriterios collects the distinct criteria of its child questionnaire rows. For
 * each criterion, sumValPesoStandardized weights the child rows' values using getPesoCuestionario.
 * reComputingEvaluation then averages the per-criterion totals over the number of top-level
 * questionnaire rows and derives the result code from the template's minimum acceptable value.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanEvalCriterios;
import com.cydenex.ocen.man.common.persistence.CenmanEvalCuestionario;
import com.cydenex.ocen.man.common.persistence.CenmanEvalFichaCriterios;
import com.cydenex.ocen.man.common.persistence.CenmanEvalFichaPatron;
import com.cydenex.ocen.man.common.persistence.CenmanEvalValEnumerados;
import com.cydenex.ocen.man.common.persistence.CenmanEvaluacion;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class CenManEmEvaluationHelper {

    public CenManEmEvaluationHelper() {
    }

    /**
     * Each element of the vector must be a CenmanEvaluacion, or the cast fails. Each evaluation is
     * read, changed and updated separately, so an exception part way through leaves the earlier
     * updates pending on the connection.
     */
    public void reComputingEvaluation(Vector vec_evaluacion, Connection conn)
        throws SQLException,
        GcgcCorruptedRegisterException,
        GcqsQuerySystemException,
        CenBusinessRuleException {

        int intVSize = 0;
        CenmanEvaluacion pCenmanEvaluacion = null;
        Vector vecCriterio = null;
        String strCondition = null;
        Vector vecCuestionario = null;
        double dTotalEval = 0D;
        int intNCrit = 0;

        intVSize = vec_evaluacion.size();
        for(int i = 0 ; i < intVSize; i++) {

            pCenmanEvaluacion = (CenmanEvaluacion) vec_evaluacion.elementAt(i);

            strCondition = "id_evaluacion=" + pCenmanEvaluacion.getIdEvaluacion();
            vecCriterio = getCriterios(conn, pCenmanEvaluacion.getIdEvaluacion());

            // The divisor counts the top-level rows (null id_padre), not the criteria found by
            // getCriterios, so the two numbers can differ.
            long loNumCriterios =
                CenmanEvalCuestionario.countByCriteria
                ( conn,"id_padre is Null " +
                  " and id_evaluacion=" + pCenmanEvaluacion.getIdEvaluacion());

            dTotalEval = 0D;
            // An evaluation with no child questionnaire rows gets no new score, minimum or result
            // code, and is not updated.
            if((vecCriterio!=null) && (vecCriterio.size() > 0)) {
                int intVSizeCr = vecCriterio.size();
                for(int j = 0 ; j < intVSizeCr; j++) {
                    long loIdCr = ((CenmanEvalCriterios) vecCriterio.elementAt(j)).getIdCriterio();

                    // Only child rows of this criterion within this evaluation are summed;
                    // top-level rows carry no rated values into the total.
                    Vector vec_EvalCuestionario = CenmanEvalCuestionario.search(conn,
                        "id_criterio=" + loIdCr +
                        " and id_padre is not null " +
                        "and id_evaluacion=" + pCenmanEvaluacion.getIdEvaluacion(), "");

                    double dTotal = sumValPesoStandardized(vec_EvalCuestionario,
                        loNumCriterios,
                        pCenmanEvaluacion,
                        conn);
                    dTotalEval += dTotal;
                }

                // Example: two criteria totalling 40.0 and 30.0 with two top-level rows give 35.0.
                // With zero top-level rows the score is forced to 0 instead of dividing a double
                // by zero, which would give Infinity or NaN.
                if(loNumCriterios == 0)
                    dTotalEval = 0D;
                else
                    dTotalEval = dTotalEval / loNumCriterios;

                pCenmanEvaluacion.setValObtenido(dTotalEval);
                // The template's minimum always ends up on the evaluation: it is copied when the
                // evaluation has none, and also when the stored value differs.
                CenmanEvalFichaPatron pFicha =
                    CenmanEvalFichaPatron.read(conn,
                                               pCenmanEvaluacion.getIdFicha());
                double do_valMinFich = pFicha.getValMinAceptab();

                if(pCenmanEvaluacion.isNullValMinAceptab())
                        pCenmanEvaluacion.setValMinAceptab(do_valMinFich);
                else {
                    double do_valMinEval =
                    pCenmanEvaluacion.getValMinAceptab();

                    if(do_valMinFich != do_valMinEval){
                        pCenmanEvaluacion.setValMinAceptab(do_valMinFich);

                    }
                }


                // The comparison is strict, so a score equal to the minimum counts as
                // unsatisfactory. For example, 50.0 against a minimum of 50.0 gives the
                // unsatisfactory code.
                if ( !pCenmanEvaluacion.isNullValMinAceptab() ) {

                    if ( dTotalEval > pCenmanEvaluacion.getValMinAceptab() ){
                        pCenmanEvaluacion.setCodResultado(CenManShared.getManEvaluationSatisfact());

                    }else {
                       pCenmanEvaluacion.setCodResultado(CenManShared.getManEvaluationNsatisfact());
                    }
                }

                // Only evaluations whose state is null or not the visado state are written. A
                // visado evaluation keeps its stored values, although its fields were already
                // changed in memory.
                if(pCenmanEvaluacion.isNullCodEstado()){
                    pCenmanEvaluacion.update(conn);

                }else {
                    String strEvalCodState = pCenmanEvaluacion.getCodEstado();
                    if( !strEvalCodState.equals(CenManShared.getManEvaluationVisado())){
                        pCenmanEvaluacion.update(conn);
                    }
                }
            }
        }
    }

    /**
     * Each rated row adds its value times its criterion weight, and the sum is divided by 100.
     * Example: ratings 8 and 6 with weights 50 and 50 give (400 + 300) / 100 = 7.0. A null or
     * empty vector gives 0.
     */
    private double sumValPesoStandardized(Vector vec_questionnaire,
          long loNumCriterios,
          CenmanEvaluacion pCenmanEvaluacion,
          Connection conn) throws SQLException {

        double dResult = 0D;

        CenmanEvalCuestionario pCenmanEvalCuestionario = null;
        CenmanEvalValEnumerados pCenmanEvalValEnumerados = null;

        if((vec_questionnaire!=null) && (vec_questionnaire.size() > 0)) {
            int intSizeVector = vec_questionnaire.size();

            for(int i = 0 ; i < intSizeVector; i++) {
                pCenmanEvalCuestionario = (CenmanEvalCuestionario) vec_questionnaire.elementAt(i);

                double dAux;
                // A row with no rated value adds 0, even if it has an enumerated id.
                if( pCenmanEvalCuestionario.isNullValCalificado() )
                    dAux = 0D;
                else {
                    // coger el peso formula
                    double dPeso = getPesoCuestionario(conn,
                        pCenmanEvaluacion,
                        pCenmanEvalCuestionario.getIdCriterio());

                    // A non-zero enumerated id takes the enumerated entry's associated value
                    // instead of the rated value. An id of 0 counts as none. A read failure
                    // stops the recomputation.
                    if(!pCenmanEvalCuestionario.isNullIdEnumerado() &&
                        pCenmanEvalCuestionario.getIdEnumerado() != 0) {

                        // The enumerated value replaces the rated value but is multiplied by the
                        // same weight as a rated value would be.
                        pCenmanEvalValEnumerados =
                        CenmanEvalValEnumerados.read(conn,
                                         pCenmanEvalCuestionario.getIdEnumerado());

                        // enumerado
                        dAux = pCenmanEvalValEnumerados.getValAsociado() * dPeso;

                    } else
                        // sin enumerado
                        dAux = pCenmanEvalCuestionario.getValCalificado() * dPeso;
                }

                dResult += dAux;
            }
        }

        // The division runs even when nothing was summed, so the result is then 0.0.
        dResult = dResult / 100.0;
        return dResult;
    }
/**
   * getPesoCuestionario
   *
   * @param conn Connection - objeto Connection con jdbc
   * @param pCenmanEvaluacion - objeto CenmanEvaluacion
   * @param loIdCriterio - identificador del criterio
   *
   */

  private double getPesoCuestionario (Connection conn,
                                      CenmanEvaluacion pCenmanEvaluacion,
                                      long loIdCriterio) throws SQLException {

    // Declaracion de variables
    double dPeso = 0D;
    Vector vecFichaCriterios = null;
    CenmanEvalFichaCriterios pFC = null;

    // The weight comes from the first template-criterion row matching the evaluation's template
    // and this criterion. No match gives weight 0, so the row adds nothing; a SQL failure stops.
    vecFichaCriterios =
      CenmanEvalFichaCriterios.search(conn,
                                      "id_ficha=" + pCenmanEvaluacion.getIdFicha() +
                                      " and id_criterio=" + loIdCriterio,
                                      "");
    // A null or empty search result keeps dPeso at 0. If several rows match, only the first one
    // counts.
    if (vecFichaCriterios!= null) {
      if (vecFichaCriterios.size() > 0) {
        pFC = (CenmanEvalFichaCriterios) vecFichaCriterios.elementAt(0);
        dPeso = pFC.getValPeso();
      }
    }


    return dPeso;

  }

    /**
     * Returns one criterion entity per distinct id_criterio among the evaluation's child rows, in
     * ascending id order. Duplicates are removed only by comparing neighbouring rows, so this
     * depends on the search ordering by id_criterio.
     */
    private Vector getCriterios(Connection conn,long loIdEvaluacion)
                            throws SQLException {

        Vector vecResult = new Vector();
        CenmanEvalCuestionario pCenmanEvalCuestionario = null;

        // Because the previous id starts at 0, a child row whose criterion id is 0 never adds an
        // entry.
        long loIdCrAnt = 0;
        long loIdCrAct = 0;

        // Los cuestionarios vienen ordenados por criterio; cada criterio se añade una sola vez
        Vector vecCuestionario =
        CenmanEvalCuestionario.search(conn, "id_evaluacion=" + loIdEvaluacion +
                                      " and id_padre is not Null ", "id_criterio");

        if(vecCuestionario!=null && vecCuestionario.size() > 0)
        {
            for(int i = 0; i < vecCuestionario.size(); i++)
            {
                pCenmanEvalCuestionario = (CenmanEvalCuestionario)
                    vecCuestionario.elementAt(i);

                loIdCrAct = pCenmanEvalCuestionario.getIdCriterio();

                // Example: criterion ids 3, 3, 5 produce entries for 3 and 5 only.
                if(loIdCrAct != loIdCrAnt )
                {
                    CenmanEvalCriterios pCenmanEvalCriterios =
                        new CenmanEvalCriterios();

                    pCenmanEvalCriterios =
                        CenmanEvalCriterios.read(conn, loIdCrAct);

                   // Whatever the read returns is added, and reComputingEvaluation later takes
                   // each entry's id.
                   vecResult.addElement(pCenmanEvalCriterios);

                   loIdCrAnt = loIdCrAct;

                   }// fin if comparacion
           }//fin del for
        }

        return vecResult;
    }
}
