/*
 * Answers a plans query request by building one SQL SELECT over CENBDT_PLANO as text and running
 * it on the header's database connection through DynamicQueryObject. plansQuery asks buildSelect
 * for the column list and buildFilter for the WHERE criteria, both read from the request's Filter,
 * then caps the row count with Oracle's ROWNUM. buildFilter adds one parenthesized group for each
 * filter field that is present, joining the groups with AND. The overloaded append helpers render
 * each field, operator and value for Long, String and Date values. String values pass through
 * escapeSql before they are placed inside quoted literals, and every method is static and works
 * only on local buffers.
 */
package com.cydenex.ocen.bdi.docum.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocPlansQueryRequestDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocPlansQueryRequest.Filter;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ResultDBQueryDOMImpl;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.ResultDOMImpl;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stateless helper: callers use plansQuery directly and never create an instance.
 */
public class CenBdiRegDocPlansHelper
{
    //~ Static fields/initializers

    // error keys
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

    //helper variables
    private static final String AND = " AND ";
    /**
     * Like AND, padded with spaces so it can be appended between two conditions without further
     * spacing.
     */
    private static final String OR = " OR ";
    /**
     * Compared case-insensitively in the String append, where a LIKE operator makes the value a
     * prefix match.
     */
    private static final String LIKE = "LIKE";

    //~ Methods

    public static ResultDOMImpl plansQuery(CenRqHeaderData header,
        CenBdiRegDocPlansQueryRequestDOMImpl rq) throws InvalidRequest, InvalidResult, 
        BusinessRuleException
    {
        // Declared up front and assigned below, in the same style as the other methods.
        StringBuffer	       sbQuery = null;
        String                 szSelect = null;
        String                 szFilter = null;
        ResultDBQueryDOMImpl   result = null;

        // build query to be executed
        szSelect = buildSelect(rq);
        // Returns an empty string when no filter field is set, which the check below depends on.
        szFilter = buildFilter(rq);
        sbQuery = new StringBuffer();
        sbQuery.append("SELECT ");
        sbQuery.append(szSelect);
        // The alias P is required by the correlated subqueries that buildSelect writes into the
        // column list.
        sbQuery.append(" FROM CENBDT_PLANO P WHERE ");

        // With no criteria, WHERE is followed directly by the ROWNUM test. Otherwise the trailing
        // AND joins the two, for example WHERE  (N_ENTRADA = 5)  AND ROWNUM <= n.
        if (szFilter.length() > 0) {
            sbQuery.append(szFilter);
            sbQuery.append(" AND");
        }

        sbQuery.append(" ROWNUM <= ");
        // ROWNUM is applied as rows are fetched and no ORDER BY is given, so the cap keeps rows in
        // whatever order the database reads them.
        sbQuery.append(CenBdiShared.getBDIRegDocRDMaxRowsReturned());

        // execute query
        try {
            // The query result is returned to the caller unchanged; only a SQLException is
            // translated.
            result = DynamicQueryObject.executeSentence(header.getConn(),
                    sbQuery.toString(), false);
        } catch (SQLException e) {
            // The driver's exception text becomes the argument of the localized message.
            Object[] errArg = { e.toString() };
            // Rethrown as a business rule exception with code -100. The cast requires the header's
            // bundle to be a CenBdiResourceBundle, otherwise a ClassCastException is raised here
            // instead.
            throw Exception_helper.convertToCenBusinessRuleException(e,
                -100, CEN_ERR_OPERATING_DB,
                ((CenBdiResourceBundle) (header.getErrBundle())).getString(CEN_ERR_OPERATING_DB,
                    errArg));
        }

        return result;
    }

    private static String buildSelect(CenBdiRegDocPlansQueryRequestDOMImpl rq) throws InvalidRequest
    {
        Filter                  rqFilter = null;
        Long                    rqIdElemento = null;
        String                  rqNomElemento = null;
        Long                    rqFlagDep = null;
        StringBuffer sbSelect = null;


        // Precondition: the request must carry a filter, because its getters are called below
        // without a null check.
        rqFilter = rq.getFilter();

        sbSelect = new StringBuffer();

        //add id plano
        sbSelect.append("ID_PLANO,OPTIMIST_LOCK,N_ENTRADA,PROCEDENCIA,ID_ELEMENTO,");

        //add nom_elemento. verify if idElemento and flagDependencia is set. 
        rqIdElemento = rqFilter.getIdElemento();
        rqNomElemento = rqFilter.getNomElemento();
        rqFlagDep = rqFilter.getFDep();

        // If the caller sends both the element id and its name and does not ask for dependents,
        // buildFilter restricts rows to ID_ELEMENTO equal to that id. Every row then shares that
        // element, so the name is echoed as a literal. With FDep equal to 1, rows may belong to
        // any element in the subtree, so the name must be looked up per row.
        if (rqIdElemento != null && rqNomElemento != null &&
                (rqFlagDep == null || rqFlagDep.longValue() != 1)) {
            //add nom_elemento value sent
            sbSelect.append("'" + escapeSql(rqNomElemento) + "' AS NOM_ELEMENTO,");
        } else {
            //add nom_elemento from subquery to CENBDE_ELEMENTOS 
            sbSelect.append("(SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ");
            // Correlated on each plan row's element; yields null if no element matches.
            sbSelect.append(" WHERE ID_SECUENCIAL_ELEMENTOS = P.ID_ELEMENTO");
            sbSelect.append(" ) AS NOM_ELEMENTO,");
        }

        sbSelect.append("ARCHIVO,DESCRIPCION,LOCALIZACION,BLOQUE,SISTEMA,FECHA_REALIZA,ORIGEN,CJTO_PARCIAL,PRESTADO");
        // The database function's text is cut with SUBSTR. Oracle treats start position 0 as 1, so
        // at most 429 characters are returned.
        sbSelect.append(
            ",(SELECT SUBSTR(cenbdt_f_plano_ubica(ID_PLANO),0,429) from dual) as UBICACIONES_ASOCI");        
        //Cod_docum del documento digitalizado y path de acceso a su directorio
        sbSelect.append(", (Select Doc.Cod_Docum From Cenbdt_Documentos Doc Where  Doc.Id_Docum = P.Id_Docum) As Doc_Digitalizado");
        // Like the column before it, this correlates on P.Id_Docum and is null when the plan has
        // no linked document row.
        sbSelect.append(", (Select  CENBDT_F_GET_DIR_PATH(Doc.Path_Docum) From Cenbdt_Documentos Doc Where Doc.Id_Docum = P.Id_Docum) As Vistadir_docum");
        return sbSelect.toString();
    }

    private static String buildFilter(CenBdiRegDocPlansQueryRequestDOMImpl rq)
        throws InvalidRequest
    {
        // szField, szOp, szCond, lCond and dtCond are shared scratch variables; each section below
        // overwrites them before use.
        Filter             rqFilter = null;
        Filter.NEntrada    rqNEntrada = null;
        String             rqProcedencia = null;
        Long               rqIdElemento = null;
        Long               rqFlagDep = null;
        Long               rqIdUbicacion = null;
        Filter.Descripcion rqDescripcion = null;
        Filter.Bloque      rqBloque = null;
        Filter.Bloque.Condition.Sistema
                           rqSistema = null;
        String             rqLocalizacion = null;
        Long               rqIdDocum = null;
        String             rqOrigen = null;
        String             rqCjtoParcial = null;
        String             rqGrupo = null;
        String             rqCodigoUf = null;
        Filter.FechaRealiza
                           rqFechaRealiza = null;
        Filter.Archivo     rqArchivo = null;
        Filter.Observaciones rqObservaciones = null;
        String             szField = null;
        String             szSubField = null;
        String             szOp = null;
        String             szCond = null;
        Long               lCond = null;
        Date               dtCond = null;
        StringBuffer sbFilter = null;

        // get filter fields
        rqFilter = rq.getFilter();

        // add filter criteria
        sbFilter = new StringBuffer();

        // N_ENTRADA
        szField = "N_ENTRADA";

        // Conditions on N_ENTRADA are ANDed. For example, >= 10 and < 20 give  (N_ENTRADA >= 10
        // AND N_ENTRADA < 20) .
        rqNEntrada = rqFilter.getNEntrada();

        // This is the first section, so it never needs a leading AND.
        if ((rqNEntrada != null) && (rqNEntrada.getConditionCount() > 0)) {
            sbFilter.append(" (");

            for (int i = 0; i < rqNEntrada.getConditionCount(); i++) {
                if (i > 0) {
                    sbFilter.append(AND);
                }

                szOp = rqNEntrada.getCondition(i).getOp();
                lCond = rqNEntrada.getCondition(i).getCond();
                append(sbFilter, szField, szOp, lCond);
            }

            sbFilter.append(") ");
        }

        // PROCEDENCIA
        szField = "PROCEDENCIA";

        rqProcedencia = rqFilter.getProcedencia();

        if (rqProcedencia != null) {
            // Each later section prefixes AND only when an earlier section has already written
            // something.
            if (sbFilter.length() != 0) {
                sbFilter.append(AND);
            }

            sbFilter.append(" (");
            // PROCEDENCIA always uses LIKE, and append adds a trailing %, so the value acts as a
            // prefix.
            szOp = LIKE;
            szCond = rqProcedencia;

            append(sbFilter, szField, szOp, szCond, true);

            sbFilter.append(") ");
        }

        // ID_ELEMENTO
        szField = "ID_ELEMENTO";

        rqIdElemento = rqFilter.getIdElemento();

        if (rqIdElemento != null) //idElemento set
         {
            if (sbFilter.length() != 0) {
                sbFilter.append(" AND ");
            }

            sbFilter.append(" (");
            sbFilter.append(szField);                  
            
            rqFlagDep = rqFilter.getFDep();
            
            // FDep equal to 1 selects the element and all elements below it; any other value, or
            // none, matches that element alone.
            if(rqFlagDep !=null && rqFlagDep.longValue() == 1)
            {                            
                // Queremos todo el conjunto arbol de elementos que dependen del seteado
                sbFilter.append(" IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS");
                // CONNECT BY PRIOR walks from the start element to rows whose COD_FUNCIONAL_PADRE
                // equals the current COD_FUNCIONAL. The start element itself is included.
                sbFilter.append(" CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE");
                sbFilter.append(" START WITH ID_SECUENCIAL_ELEMENTOS =");
                // The Long is written as plain digits with no quotes.
                sbFilter.append(rqIdElemento);
                sbFilter.append(") ");                            
            }
            else //flagDep null, or != 1
            { 
                //Queremos Filtrar por un elemento particular
                sbFilter.append(" =");                
                sbFilter.append(rqIdElemento);
            }
            sbFilter.append(") ");
        }

        // ID_UBICACION
        szField = "ID_PLANO";

        // A location filter keeps plans linked to that element in CENBDT_PLANO_UBICACION, so the
        // compared column is ID_PLANO rather than ID_ELEMENTO.
        rqIdUbicacion = rqFilter.getIdUbicacion();

        if (rqIdUbicacion != null) //idUbicacion set
         {
            if (sbFilter.length() != 0) {
                sbFilter.append(" AND ");
            }

            sbFilter.append(" (");
            sbFilter.append(szField);
            sbFilter.append(" IN (SELECT ID_PLANO FROM CENBDT_PLANO_UBICACION");
            sbFilter.append(" WHERE ID_ELEMENTO =");
            sbFilter.append(rqIdUbicacion);
            // Closes both the IN subquery and the group opened above.
            sbFilter.append(")) ");
        }

        // DESCRIPCION
        szField = "DESCRIPCION";

        rqDescripcion = rqFilter.getDescripcion();

        // The inner count check repeats this one, so the inner block always runs when this one
        // does.
        if ((rqDescripcion != null) &&
                (rqDescripcion.getConditionCount() > 0)) {
            if (sbFilter.length() != 0) {
                sbFilter.append(AND);
            }

            if (rqDescripcion.getConditionCount() > 0) {
                sbFilter.append(" (");

                // Description conditions are ANDed and called with bMandatory true, so a NOT LIKE
                // never also matches null descriptions.
                for (int i = 0; i < rqDescripcion.getConditionCount();
                     i++) {
                    if (i > 0) {
                        sbFilter.append(AND);
                    }

                    szOp = rqDescripcion.getCondition(i).getOp();
                    szCond = rqDescripcion.getCondition(i).getCond();

                    append(sbFilter, szField, szOp, szCond, true);
                }

                sbFilter.append(") ");
            }
        }

        // BLOQUE
        szField = "BLOQUE";

        rqBloque = rqFilter.getBloque();

        // Unlike the other multi-condition fields, Bloque conditions are ORed, and each one is
        // wrapped in its own parentheses so its inner AND binds first.
        if ((rqBloque != null) && (rqBloque.getConditionCount() > 0)) {
            if (sbFilter.length() != 0) {
                sbFilter.append(AND);
            }

            if (rqBloque.getConditionCount() > 0) {
                sbFilter.append(" (");

                for (int i = 0; i < rqBloque.getConditionCount(); i++) {
                    if (i > 0) {
                        sbFilter.append(OR);
                    }

                    sbFilter.append(" (");

                    // cross check of Bloque y Sistema: Bloque any value 
                    // means Bloque and Sistema
                    szOp = rqBloque.getCondition(i).getOp();
                    szCond = rqBloque.getCondition(i).getCond();

                    // A non-empty Bloque is compared directly. The condition's Sistema, if
                    // complete, narrows it further with AND.
                    if ((szCond != null) && !szCond.equals("")) {
                        append(sbFilter, szField, szOp, szCond, true);

                        // Sistema
                        szSubField = "SISTEMA";
                        rqSistema = rqBloque.getCondition(i).getSistema();

                        // Sistema is applied only when both its operator and its value are
                        // present; otherwise Bloque alone is matched.
                        if ((rqSistema != null) &&
                                (rqSistema.getOp() != null) &&
                                (rqSistema.getCond() != null)) {
                            sbFilter.append(AND);
                            szOp = rqSistema.getOp();
                            szCond = rqSistema.getCond();

                            append(sbFilter, szSubField, szOp, szCond,
                                true);
                        }
                    } else {
                        // Sistema
                        szSubField = "SISTEMA";
                        // With an empty or null Bloque, Sistema is matched on its description
                        // instead of its code.
                        rqSistema = rqBloque.getCondition(i).getSistema();

                        if ((rqSistema != null) &&
                                (rqSistema.getOp() != null) &&
                                (rqSistema.getCond() != null)) {
                            szOp = rqSistema.getOp();
                            szCond = rqSistema.getCond();

                            // filter SISTEMA by the codes whose description
                            // matches in CENBDT_TABLA
                            sbFilter.append(szSubField);

                            // Only = maps to IN; any other operator maps to NOT IN. For example, =
                            // with X gives SISTEMA IN (SELECT COD FROM CENBDT_TABLA WHERE IDTAB =
                            // 'DGE' AND DES ='X') .
                            if (szOp.trim().equalsIgnoreCase("=")) {
                                sbFilter.append(" IN (");
                            } else {
                                sbFilter.append(" NOT IN (");
                            }

                            sbFilter.append("SELECT COD FROM CENBDT_TABLA WHERE IDTAB = 'DGE' AND DES ='");
                            sbFilter.append(escapeSql(szCond));
                            sbFilter.append("') ");
                        } else {
                            // With neither Bloque nor Sistema, an always-true test keeps the
                            // parentheses non-empty and the OR chain valid SQL.
                            sbFilter.append(" 1 = 1 ");
                        }
                    }

                    sbFilter.append(") ");
                }

                sbFilter.append(") ");
            }
        }

        // LOCALIZACION
        szField = "LOCALIZACION";

        rqLocalizacion = rqFilter.getLocalizacion();

        // Localizacion is a prefix LIKE match with bMandatory true, the same as PROCEDENCIA.
        if (rqLocalizacion != null) {
            if (sbFilter.length() != 0) {
                sbFilter.append(AND);
            }

            sbFilter.append(" (");
            szOp = LIKE;
            szCond = rqLocalizacion;

            append(sbFilter, szField, szOp, szCond, true);
            sbFilter.append(") ");
        }

        // id_docum
        szField = "ID_DOCUM";

        rqIdDocum = rqFilter.getIdDocum();

        if (rqIdDocum != null) {
            if (sbFilter.length() != 0) {
                sbFilter.append(AND);
            }

            sbFilter.append(" (");
            // The document id is matched exactly as a number.
            szOp = "=";
            lCond = rqIdDocum;
            append(sbFilter, szField, szOp, lCond);

            sbFilter.append(") ");
        }

        // origen
        szField = "ORIGEN";

        rqOrigen = rqFilter.getOrigen();

        if (rqOrigen != null) {
            if (sbFilter.length() != 0) {
                sbFilter.append(AND);
            }

            sbFilter.append(" (");
            szOp = LIKE;
            szCond = rqOrigen;

            // bMandatory false only matters for NOT LIKE. The operator here is fixed to LIKE, so
            // no IS NULL alternative is added. The same holds for CJTO_PARCIAL, GRUPO and
            // CODIGO_UF below.
            append(sbFilter, szField, szOp, szCond, false);
            sbFilter.append(") ");
        }

        // cjto_parcial
        szField = "CJTO_PARCIAL";

        rqCjtoParcial = rqFilter.getCjtoParcial();

        if (rqCjtoParcial != null) {
            if (sbFilter.length() != 0) {
                sbFilter.append(AND);
            }

            sbFilter.append(" (");
            szOp = LIKE;
            szCond = rqCjtoParcial;

            append(sbFilter, szField, szOp, szCond, false);
            sbFilter.append(") ");
        }

        // grupo
        szField = "GRUPO";

        rqGrupo = rqFilter.getGrupo();

        if (rqGrupo != null) {
            if (sbFilter.length() != 0) {
                sbFilter.append(AND);
            }

            sbFilter.append(" (");
            szOp = LIKE;
            szCond = rqGrupo;

            append(sbFilter, szField, szOp, szCond, false);
            sbFilter.append(") ");
        }

        // codigo_uf
        szField = "CODIGO_UF";

        rqCodigoUf = rqFilter.getCodigoUf();

        if (rqCodigoUf != null) {
            if (sbFilter.length() != 0) {
                sbFilter.append(AND);
            }

            sbFilter.append(" (");
            szOp = LIKE;
            szCond = rqCodigoUf;

            append(sbFilter, szField, szOp, szCond, false);
            sbFilter.append(") ");
        }

        // FECHA_REALIZA
        szField = "FECHA_REALIZA";

        rqFechaRealiza = rqFilter.getFechaRealiza();

        // Date conditions are ANDed, so a >= and a <= pair forms a closed range.
        if ((rqFechaRealiza != null) &&
                (rqFechaRealiza.getConditionCount() > 0)) {
            if (sbFilter.length() != 0) {
                sbFilter.append(AND);
            }

            if (rqFechaRealiza.getConditionCount() > 0) {
                sbFilter.append(" (");

                for (int i = 0; i < rqFechaRealiza.getConditionCount();
                     i++) {
                    if (i > 0) {
                        sbFilter.append(AND);
                    }

                    szOp = rqFechaRealiza.getCondition(i).getOp();
                    dtCond = rqFechaRealiza.getCondition(i).getCond();

                    append(sbFilter, szField, szOp, dtCond);
                }

                sbFilter.append(") ");
            }
        }

        // ARCHIVO
        szField = "ARCHIVO";

        rqArchivo = rqFilter.getArchivo();

        if ((rqArchivo != null) && (rqArchivo.getConditionCount() > 0)) {
            if (sbFilter.length() != 0) {
                sbFilter.append(AND);
            }

            if (rqArchivo.getConditionCount() > 0) {
                sbFilter.append(" (");

                // Archivo conditions are ORed, so a row matching any one of them qualifies.
                for (int i = 0; i < rqArchivo.getConditionCount(); i++) {
                    if (i > 0) {
                        sbFilter.append(OR);
                    }

                    szOp = rqArchivo.getCondition(i).getOp();
                    szCond = rqArchivo.getCondition(i).getCond();

                    append(sbFilter, szField, szOp, szCond, false);
                }

                sbFilter.append(") ");
            }
        }

        // OBSERVACIONES
        szField = "OBSERVACIONES";

        rqObservaciones = rqFilter.getObservaciones();

        // Observaciones conditions are ANDed and non-mandatory, so a NOT LIKE condition also keeps
        // rows whose OBSERVACIONES is null.
        if ((rqObservaciones != null) &&
                (rqObservaciones.getConditionCount() > 0)) {
            if (sbFilter.length() != 0) {
                sbFilter.append(AND);
            }

            if (rqObservaciones.getConditionCount() > 0) {
                sbFilter.append(" (");

                for (int i = 0; i < rqObservaciones.getConditionCount();
                     i++) {
                    if (i > 0) {
                        sbFilter.append(AND);
                    }

                    szOp = rqObservaciones.getCondition(i).getOp();
                    szCond = rqObservaciones.getCondition(i).getCond();

                    append(sbFilter, szField, szOp, szCond, false);
                }

                sbFilter.append(") ");
            }
        }

        // Empty when no filter field is set; plansQuery then omits the filter and its joining AND.
        return sbFilter.toString();
    }

    /**
     * Doubles single quotes so the value can be placed inside a SQL string literal.
     *
     * @param  value value to escape, may be null
     *
     * @return  escaped value, or null if value is null
     */
    private static String escapeSql(String value)
    {
        // Only quotes are doubled. LIKE wildcards such as % and _ in the value are left as they
        // are and still act as wildcards.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Appends to the buffer a SQL-valid condition composed of a field, an operator and a value.
     *
     * @param  sbWhere StringBuffer where to append the resulting condition
     * @param  szField field name
     * @param  szOperator operator
     * @param  lCondition value to compare
     */
    private static void append(StringBuffer sbWhere, String szField,
                               String szOperator, Long lCondition)
    {
        // Renders, for example, ID_DOCUM = 42. The value is written as digits without quotes.
        sbWhere.append(szField);
        sbWhere.append(' ');
        sbWhere.append(szOperator);
        sbWhere.append(' ');
        sbWhere.append(lCondition);
    }

    /**
     * Appends to the buffer a SQL-valid condition composed of a field, an operator and a value.
     *
     * @param  sbWhere StringBuffer where to append the resulting condition
     * @param  szField field name
     * @param  szOperator operator
     * @param  szCondition value to compare
     * @param  bMandatory false to also accept null values of the field on NOT LIKE
     */
    private static void append(StringBuffer sbWhere, String szField,
                               String szOperator, String szCondition,
                               boolean bMandatory)
    {
        // For non-mandatory fields, a NOT LIKE on a null column evaluates to unknown in SQL and
        // would drop the row. Adding OR IS NULL keeps such rows. For example, OBSERVACIONES, NOT
        // LIKE and ab give (OBSERVACIONES NOT LIKE 'ab%'  OR OBSERVACIONES IS NULL) .
        boolean bOrNull = !bMandatory && szOperator.trim().equalsIgnoreCase("NOT LIKE");

        if (bOrNull) {
            sbWhere.append('(');
        }
        sbWhere.append(szField);
        sbWhere.append(' ');
        sbWhere.append(szOperator);
        sbWhere.append(" '");
        sbWhere.append(escapeSql(szCondition));

        // The % is added only for LIKE and NOT LIKE, which turns them into prefix tests; other
        // operators such as = compare the exact literal.
        if (
            szOperator.trim().equalsIgnoreCase(CenBdiRegDocPlansHelper.LIKE) || szOperator.trim().equalsIgnoreCase("NOT LIKE")) {
            sbWhere.append('%');
        }

        sbWhere.append("' ");

        if (bOrNull) {
            sbWhere.append(" OR ");
            sbWhere.append(szField);
            sbWhere.append(" IS NULL) ");
        }
    }

    /**
     * Appends to the buffer a SQL-valid condition composed of a field, an operator and a date value.
     *
     * @param  sbWhere StringBuffer where to append the resulting condition
     * @param  szField field name
     * @param  szOperator operator
     * @param  dtCondition value to compare
     */
    private static void append(StringBuffer sbWhere, String szField,
                               String szOperator, Date dtCondition)
    {
        SimpleDateFormat dateFormat = null;
        sbWhere.append(szField);
        sbWhere.append(' ');
        sbWhere.append(szOperator);
        sbWhere.append(" TO_DATE('");
        // A new formatter is created on every call, so concurrent queries never share one. The
        // ddMMyyyy pattern must stay in step with the DDMMYYYY mask below.
        dateFormat = new SimpleDateFormat("ddMMyyyy");
        // Any time of day is dropped and the default time zone is used, so the database compares
        // against midnight of that calendar day.
        sbWhere.append(dateFormat.format(dtCondition));
        sbWhere.append("', 'DDMMYYYY')");
        dtCondition.toString();
    }
}
