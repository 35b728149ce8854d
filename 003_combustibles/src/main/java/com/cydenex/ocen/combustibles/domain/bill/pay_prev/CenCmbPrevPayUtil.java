package com.cydenex.ocen.combustibles.domain.bill.pay_prev;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoConcMonth;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoReparto;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Static helpers that build SQL WHERE fragments for the payment-forecast tables and pass them to
 * the persistence classes, which compute the sums. One more method turns a query-system result
 * into CenCmbPrevPago objects.
 */
public class CenCmbPrevPayUtil {


    /**
     * <B>getCosteOriInt</B>
     * <P> Calcula y devuelve el coste de Origen Interno.
     *
     * @param_in <b>conn</b>    Connection    Conexi&oacute;n con la base de datos
     * @param_in <b>nUnidadSumin</b>   long    Id de la unidad que se est&aacute tratando
     * @param_in <b>dateQuery</b> Date    Mes de las previsiones de aprovisionamien.
     *                                      solicitada
     * @param_in <b>typeFrame</b>     String    Tipos de marco a incluir en la consulta
     * @return  double      El coste de Origen Interno
     * @throws  SQLException
     */
    public static double getCosteOriInt(Connection conn, long nUnidadSumin, Date dateQuery, String typeFrame)
            throws SQLException {

        // Subquery for the concept rows of this unit's payment forecasts whose delivery frame has
        // one of the given frame types. The unit is checked on both the forecast and the frame, so
        // a concept tied to another unit's frame is left out.
        StringBuffer strConceptos = new StringBuffer(500);
        strConceptos
                .append(" (SELECT N_PREVPAGO_CONC ")
                .append(" FROM CENCMB_PREVPAGO_CONC PREV_CON, CENCMB_PREVIS_PAGO PREV, ")
                .append("     CENCMB_CONCEPTOS_MARCO CONCEP, CENCMB_MARCOS_ENTREGA MAR ")
                .append(" WHERE PREV.N_UNIDAD_SUMIN = ")
                .append(nUnidadSumin)
                .append(" AND PREV.N_PREVIS_PAGO = PREV_CON.N_PREVIS_PAGO ")
                .append(" AND PREV_CON.N_CONCEPTOS_MARCO = CONCEP.N_CONCEPTOS_MARCO ")
                .append(" AND CONCEP.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA ")
                .append(" AND MAR.N_UNIDAD_SUMIN = ").append(nUnidadSumin)
                .append(" AND MAR.COD_TIPO_MARCO IN (")
                .append(typeFrame)
                .append(")) ");

        // Obtenemos la fecha recibida como parametro en formato texto
        String strDateQuery = CenCmbDate.getDateString(dateQuery);

        // Creamos un StringBuffer para almacenar el where
        StringBuffer strWhere = new StringBuffer(1000);
        // MES is matched by equality with TO_DATE and the 'YYYY-MM-DD' mask. getDateString must
        // therefore yield that layout, and only rows stored at midnight of that exact day match.
        strWhere
                .append(" MES = TO_DATE('")
                .append(strDateQuery)
                .append("', 'YYYY-MM-DD')")
                .append(" AND N_PREVPAGO_CONC IN ")
                .append(strConceptos);

        // The persistence class sums the initial estimated cost over the matching rows. What comes
        // back when no row matches is decided there.
        return CencmbPrevpagoConcMonth.sumCosteEstIni(conn, strWhere.toString());
    } // getCosteOriInt


    /**
     * <B>getCosteCentral</B>
     * <P> Devuelve el coste estimado inicial de los conceptos del marco de
     *     entrega indicado para la unidad de suministro.
     *
     * @param_in <b>conn</b>    Connection    Conexion con la base de datos
     * @param_in <b>nUnidadSumin</b>   long    Id de la Unidad que se esta tratando
     * @param_in <b>dateQuery</b> Date    Mes de las previsiones de aprovisionamien.
     *                                      solicitadas
     * @param_in <b>nMarcosEntrega</b>  long    Id del marco de entrega
     * @return double
     * @throws SQLException
     */
    public static double getCosteCentral(Connection conn, long nUnidadSumin,
                                         Date dateQuery, long nMarcosEntrega)
            throws SQLException {

        // Same subquery as getCosteOriInt, but limited to one delivery frame by its id instead of
        // by frame type.
        StringBuffer strConceptos = new StringBuffer(500);
        strConceptos
                .append(" (SELECT N_PREVPAGO_CONC ")
                .append(" FROM CENCMB_PREVPAGO_CONC PREV_CON, CENCMB_PREVIS_PAGO PREV, ")
                .append("     CENCMB_CONCEPTOS_MARCO CONCEP, CENCMB_MARCOS_ENTREGA MAR ")
                .append(" WHERE PREV.N_UNIDAD_SUMIN = ")
                .append(nUnidadSumin)
                .append(" AND PREV.N_PREVIS_PAGO = PREV_CON.N_PREVIS_PAGO ")
                .append(" AND PREV_CON.N_CONCEPTOS_MARCO = CONCEP.N_CONCEPTOS_MARCO ")
                .append(" AND CONCEP.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA ")
                .append(" AND MAR.N_UNIDAD_SUMIN = ").append(nUnidadSumin)
                .append(" AND MAR.N_MARCOS_ENTREGA = ").append(nMarcosEntrega)
                .append(") ");

        // Obtenemos la fecha recibida como parametro en formato texto
        String strDateQuery = CenCmbDate.getDateString(dateQuery);

        // Creamos un StringBuffer para almacenar el where
        StringBuffer strWhere = new StringBuffer(1000);
        strWhere
                .append(" MES = TO_DATE('")
                .append(strDateQuery)
                .append("', 'YYYY-MM-DD')")
                .append(" AND N_PREVPAGO_CONC IN ")
                .append(strConceptos);

        return CencmbPrevpagoConcMonth.sumCosteEstIni(conn, strWhere.toString());
    } // getCosteCentral


    /**
     * <B>getCantEstimada</B>
     * <P> Obtiene y devuelve la cantidad estimada de combustible de un almacen.
     *
     * @param_in <B>conn</B>    Connection    Conexion con la base de datos
     * @param_in <B>nUnidadSumin</B>   long    Id de la Unidad que se esta tratando
     * @param_in <B>codAlmacen</B>  long    Id del Almacen
     * @param_in <B>dateCalc</B>    Date    Mes de las previsiones de aprovisionamiento
     *
     * @return double  Cantidad estimada
     * @throws  SQLException
     */
    public static double getCantEstimada(Connection conn, long nUnidadSumin,
                                         long codAlmacen, Date dateCalc)
            throws SQLException {

        // This filter is shared with getPriceEstimFrame: same warehouse, same month and only
        // forecasts of this unit. Only the summed column differs.
        StringBuffer strWhere = new StringBuffer(300);

        // Obtenemos la fecha recibida como parametro en formato texto
        String strFecha = CenCmbDate.getDateString(dateCalc);

        strWhere
                .append(" COD_ALMACEN = ").append(codAlmacen)
                .append(" AND MES = TO_DATE('").append(strFecha).append("', 'YYYY-MM-DD') ")
                .append(" AND N_PREVIS_PAGO IN ")
                .append(" (SELECT N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO")
                .append(" WHERE N_UNIDAD_SUMIN = ").append(nUnidadSumin)
                .append(") ");

        return CencmbPrevpagoReparto.sumCantidadEstim(conn, strWhere.toString());
    } // getCantEstimada

    /**
     * <B>getPriceEstimFrame</B>
     * <P> Obtiene y devuelve el precio estimado del marco.
     *
     * @param_in <B>conn</B>    Connection    Conexion con la base de datos
     * @param_in <B>nUnidadSumin</B>   long    Id de la Unidad que se esta tratando
     * @param_in <B>codAlmacen</B>   long    Id del Almacen
     * @param_in <B>dateCalc</B>    Date    Mes de las previsiones de aprovisionamiento
     *
     * @return double  Valor estimado
     * @throws  SQLException
     */
    public static double getPriceEstimFrame(Connection conn, long nUnidadSumin,
                                            long codAlmacen, Date dateCalc)
            throws SQLException {

        StringBuffer strWhere = new StringBuffer(300);

        // Obtenemos la fecha recibida como parametro en formato texto
        String strFecha = CenCmbDate.getDateString(dateCalc);

        strWhere
                .append(" COD_ALMACEN = ").append(codAlmacen)
                .append(" AND MES = TO_DATE('").append(strFecha).append("', 'YYYY-MM-DD') ")
                .append(" AND N_PREVIS_PAGO IN ")
                .append(" (SELECT N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO")
                .append(" WHERE N_UNIDAD_SUMIN = ").append(nUnidadSumin)
                .append(") ");

        // Same filter as getCantEstimada, but the estimated value is summed instead of the
        // quantity.
        return CencmbPrevpagoReparto.sumValorEstim(conn, strWhere.toString());
    } // getPriceEstimFrame

    /**
     * <B>getPriceEstimOR</B>
     * <P> Obtiene y devuelve el valor estimado de los repartos sin almacen.
     *
     * @param_in <B>conn</B>        Connection    Conexion con la base de datos
     * @param_in <B>nUnidadSumin</B>     long    Id de la Unidad que se esta tratando
     * @param_in <B>dateCalc</B>        Date    Mes de las previsiones de aprovisionamiento
     *
     * @return double  Valor estimado OR
     * @throws  SQLException
     */
    public static double getPriceEstimOR(Connection conn, long nUnidadSumin, Date dateCalc)
            throws SQLException {

        StringBuffer strWhere = new StringBuffer(300);

        // Obtenemos la fecha recibida como parametro en formato texto
        String strFecha = CenCmbDate.getDateString(dateCalc);

        // Selects distribution rows with no warehouse. IS NULL is required here because a
        // comparison with NULL never matches.
        strWhere
                .append(" COD_ALMACEN IS NULL ")
                .append(" AND MES = TO_DATE('").append(strFecha).append("', 'YYYY-MM-DD') ")
                .append(" AND N_PREVIS_PAGO IN ")
                .append(" (SELECT N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO")
                .append(" WHERE N_UNIDAD_SUMIN = ").append(nUnidadSumin)
                .append(") ");

        return CencmbPrevpagoReparto.sumValorEstim(conn, strWhere.toString());
    } // getPriceEstimOR

    /**
     * <B>getPrevisionesPago</B>
     * <P> Recorre todas las previsiones de pago de las unidades de las centrales
     * en BD y las almacena en un List.
     *
     * @param_in <B>cenRqData</B>  Recogida todos los datos de conexion con base de datos.
     *
     * @return List  con las previsiones de pago de ODIM entre las fechas indicadas
     *
     * @throws  SQLException
     * @throws  BusinessRuleException
     * @throws  InvalidRequest
     * @throws  ParseException
     */
    public static List getPrevisionesPago(CenRqHeaderData cenRqData, Date datDesde, Date datHasta, long idCompany)
            throws SQLException, InvalidRequest, BusinessRuleException, ParseException {

        ResultSet rs = null;
        java.util.List vResuls = new ArrayList();

        // Inicializacion del vector de argumentos.
        Vector vArguments = new Vector();
        String sMethodName = "CENCMB_PREVISIONES_PAGO_ODIM_METHOD";

        Log log = Log.getInstance();
        log.trace("Inicio getPrevisionesPago");

        List<CenCmbPrevPago> listPrevisionesPago = new ArrayList<CenCmbPrevPago>();
        CenCmbPrevPago cmbPrev = null;
        GcqsQuerySystem querySystem = null;
        try {

            // Inicializacion y fillado del vector de argumentos para los procedimientos.
            List vArgumentosQuery = new Vector(2);
            // Both dates go to the query system as dd-MM-yyyy strings inside one nested vector,
            // which is the argument list of the single query.
            vArgumentosQuery.add(CenCmbDate.getDateString(datDesde, "dd-MM-yyyy"));
            vArgumentosQuery.add(CenCmbDate.getDateString(datHasta, "dd-MM-yyyy"));
            vArguments.add(vArgumentosQuery);

            // Generar resultados ejecutando query.
            querySystem = new GcqsQuerySystem(sMethodName, vArguments,
                    cenRqData.getUser().getId(), cenRqData.getUser().getName(),
                    cenRqData.getProfile().getId(), cenRqData.getLanguage().getLanguageCode(),
                    cenRqData.getCountry().getCountryCode());
            querySystem.setConnection(cenRqData.getConn());
            querySystem.execute();
            // Obtener query.
            vResuls = querySystem.getResults();

            // Only the first query result is read. Its ResultSet sits at index 1 of that entry.
            if (!vResuls.isEmpty()) {
                // Obtener resultset.
                rs = (ResultSet) ((Vector) vResuls.get(0)).get(1);

                // Recorrer resultset e ir iniciando los objetos y metiendolos en el List.
                if (rs != null) {
                    while (rs.next()) {
                        // FECHA is read as text and parsed with yyyy-MM-dd. Any other layout
                        // raises ParseException, which propagates to the caller.
                        Date dateFecha = CenCmbDate.getDate(rs.getString("FECHA"), "yyyy-MM-dd");

                        // Rows dated before datDesde are dropped here. datHasta is not checked
                        // again, so the upper bound rests on the query alone.
                        if (CenCmbDate.compareDate(dateFecha, datDesde) >= 0) {
                            cmbPrev = new CenCmbPrevPago();

                            // FECHA is parsed a second time with the same pattern, so this gives
                            // the same value as dateFecha.
                            cmbPrev.setFecha(CenCmbDate.getDate(rs.getString("FECHA"), "yyyy-MM-dd"));
                            cmbPrev.setOrigen(rs.getString("ORIGEN"));
                            cmbPrev.setPuerto(rs.getInt("PUERTO"));
                            cmbPrev.setCodCentral(rs.getInt("COD_CENTRAL"));
                            cmbPrev.setSuministrador(rs.getString("N_SUMIN"));
                            cmbPrev.setUnidadSuministro(rs.getInt("N_UNIDAD_SUMIN"));
                            cmbPrev.setTipoComb(rs.getInt("TIPO"));
                            cmbPrev.setSubTipoCombustible(rs.getInt("SUBTIPO"));
                            cmbPrev.setCombustible(rs.getInt("COMBUSTIBLE"));
                            cmbPrev.setConcepCos(rs.getString("CONCEPTO"));
                            cmbPrev.setCosteEstim(rs.getDouble("COSTE_ESTIMADO"));
                            cmbPrev.setCosteReal(rs.getDouble("COSTE_REAL"));
                            cmbPrev.setConcepDebe(rs.getString("CONCEPTO_DEBE"));
                            cmbPrev.setConcepHaber(rs.getString("CONCEPTO_HABER"));
                            cmbPrev.setImporteSAP(rs.getDouble("IMPORTE_SAP"));

                            listPrevisionesPago.add(cmbPrev);
                        }
                    }
                }
            }
        } catch (GcqsQuerySystemException e) {
            // A query-system failure is logged and not rethrown. The caller then gets the rows
            // collected so far, possibly an empty list. SQLException and ParseException still
            // propagate.
            log.error("Error: " + e.getErrorCode() + " " + e.getDescription());
            e.printStackTrace();
        } finally {
            // The statements are closed on every exit path, including when an exception escapes.
            rs = null;
            if (querySystem != null) {
                querySystem.closeStatements();
                querySystem = null;
            }
        }

        // Always returns listPrevisionesPago, never null. vResuls only holds the raw query output.
        return listPrevisionesPago;

    } // getPrevisionesPago


}
