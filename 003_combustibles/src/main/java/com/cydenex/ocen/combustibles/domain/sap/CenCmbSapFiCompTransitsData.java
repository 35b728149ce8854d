package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Class that obtain all data to Compensation in Transit and add it in one structure
 */
public class CenCmbSapFiCompTransitsData {

    //--------------------
    // QS FOR DATA
    //--------------------

    private static final String QS_METHOD_COMP_TRANS = "CENCMB_GET_SAP_FI_RATIO_COMP_TRANSITS";

    private static final int INIT_SIZE = 100;
    /**
     * This is the highest result block index, not a count: four queries give indexes 0 to 3.
     */
    private static final int METHOD_CT_QUERY_SIZE = 3;

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

	/**
	 * Method to obtain all compensations in Transit
     *
	 * @param session
	 * @param conn
	 * @param codCentral
	 * @param bundle
	 * @param dtMonth
	 * @param dtCountable
	 * @param rows
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * @throws GcqsQuerySystemException
	 */
    public static void generateDataOfRatio(Request.ActiveSession session, Connection conn, long codCentral, ResourceBundle bundle,
            Date dtMonth, Date dtCountable, List rows) throws SQLException, BusinessRuleException,
            GcqsQuerySystemException {

        List vVec = new Vector( INIT_SIZE );
        List vQuery = new Vector( INIT_SIZE );
        HashMap hash = null;
        ResultSet rs = null;

        // 11 -> Related TYPE: Documento Soporte Factura / Tipo Envío SAP -> Compensación en Tránsito
        addParamQuery11( vVec, codCentral, dtMonth, conn, bundle );
        // 12 -> Related TYPE: Documento Soporte Prefactura / Tipo Envío SAP -> Compensación en Tránsito
        addParamQuery12( vVec, codCentral, dtMonth, conn, bundle );
        // 13 -> Related TYPE: Documento Soporte Anulación Prefactura / Tipo Envío SAP -> Compensación en Tránsito
        addParamQuery13( vVec, codCentral, dtMonth, conn, bundle );
        // 14 -> Related TYPE: Documento Soporte Anulación Factura / Tipo Envío SAP -> Compensación en Tránsito
        addParamQuery14( vVec, codCentral, dtMonth, conn, bundle );

        // The four parameter lists are sent in one call. Their position in vVec fixes the position
        // of each result block read below.
        GcqsQuerySystem querySystem =
            CenCmbSTCIHelper.callQS( conn, QS_METHOD_COMP_TRANS, vVec, session );

        try {

            // Obtain all results of QS
            vVec = querySystem.getResults();

            // The bound is inclusive: indexes 0 to 3 cover the four result blocks, in the order
            // the parameter lists were added above (11, 12, 13, 14).
            for ( int i = 0; i <= METHOD_CT_QUERY_SIZE; i++ ) {
                vQuery = (Vector)vVec.get( i );
                // Each result block holds its ResultSet at index 1, and prepareResults receives
                // the whole block.
                rs = (ResultSet)vQuery.get( 1 );

                // An empty ResultSet is never before the first row, so a query that returns no
                // rows adds nothing to rows.
                if ( rs.isBeforeFirst() ) {
                    // Nothing in this loop calls rs.next(), so it only ends because prepareResults
                    // moves the cursor forward; if the cursor stayed where it was, this would loop
                    // forever.
                    while ( ! rs.isAfterLast() ) {
                        hash = CenCmbInsertDataSAP.prepareResults( vQuery, bundle );
                        // Empty maps are skipped rather than added to rows.
                        if ( ! hash.isEmpty() ) {
                            // Change Date ( fec_countable )
                            hash.put( "FECHA_CONTAB_OCEN", dtCountable );
                            // It is added to put ratio and type record advice
                            hash.put( "RATIO_CONSUMO", new Double( 1 ) );
                            // Only the fourth block, from query 14, gets the regularisation type
                            // code; rows from the other three queries leave it unset.
                            if ( i == METHOD_CT_QUERY_SIZE ) {
                                hash.put( "COD_TIPO_REGUL", CenCmbShared.getGlobalCteString( conn, "CMB_envio_SAP_tipo_REG_BILL", bundle ) );
                            }
                            rows.add( hash );
                        }
                    }
                }
            }
        } catch ( SQLException ex ) {
            ex.printStackTrace();
            // The exception is rethrown after printing, so the caller still sees the failure. The
            // finally block closes the statements on both paths.
            throw ex;
        } finally {
            querySystem.closeStatements();
        }
    }

	/**
	 * Query 11 -> Related TYPE: Documento Soporte Factura / Tipo Envío SAP -> Compensación en Tránsito
	 *
	 * @param vArg
	 * @param codCentral
	 * @param dtMonth
	 * @param conn
	 * @param bundle
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
    private static void addParamQuery11( List vArg, long codCentral, Date dtMonth, Connection conn, ResourceBundle bundle ) throws SQLException, BusinessRuleException {
        List vVec = null;

        vVec = new Vector( INIT_SIZE );
        final String[] stateDel = {"NOR", "CON", "LEV"};
        final String[] centrals = new String[1];
        // The central goes in as a one-element array, unlike the scalar values around it.
        centrals[0] = String.valueOf( codCentral );
        final String strTypeDoc = CenCmbShared.getGlobalCteString( conn, "CMB_scheme_value_factura", bundle );
        final String strTypeMov = CenCmbShared.getGlobalCteString( conn, "CMB_envio_SAP_tipo_COMP_TRANS", bundle );

        vVec.add( strTypeDoc );
        vVec.add( strTypeMov );
        vVec.add( "TRA" );
        vVec.add( centrals );
        vVec.add( "EC" );
        vVec.add( "EO" );
        vVec.add( "CON" );
        vVec.add( CenCmbDate.getDateString( dtMonth ) );
        vVec.add( stateDel );
        vArg.add( vVec );
    }

	/**
	 * Query 12 -> Related TYPE: Documento Soporte Prefactura / Tipo Envío SAP -> Compensación en Tránsito
	 *
	 * @param vArg
	 * @param codCentral
	 * @param dtMonth
	 * @param conn
	 * @param bundle
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
    private static void addParamQuery12( List vArg, long codCentral, Date dtMonth, Connection conn, ResourceBundle bundle ) throws SQLException, BusinessRuleException {
        List vVec = null;

        vVec = new Vector( INIT_SIZE );
        final String[] stateDel = {"NOR", "CON", "LEV"};
        final String[] centrals = new String[1];
        centrals[0] = String.valueOf( codCentral );
        final String strTypeDoc = CenCmbShared.getGlobalCteString( conn, "CMB_scheme_value_prefact", bundle );
        final String strTypeMov = CenCmbShared.getGlobalCteString( conn, "CMB_envio_SAP_tipo_COMP_TRANS", bundle );

        vVec.add( strTypeDoc );
        vVec.add( strTypeMov );
        vVec.add( "TRA" );
        vVec.add( centrals );
        vVec.add( "EC" );
        vVec.add( "EO" );
        vVec.add( "CON" );
        vVec.add( CenCmbDate.getDateString( dtMonth ) );
        vVec.add( stateDel );
        vArg.add( vVec );
    }

	/**
	 * Query 13 -> Related TYPE: Documento Soporte Anulación Prefactura / Tipo Envío SAP -> Compensación en Tránsito
	 *
	 * @param vArg
	 * @param codCentral
	 * @param dtMonth
	 * @param conn
	 * @param bundle
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
    private static void addParamQuery13( List vArg, long codCentral, Date dtMonth, Connection conn, ResourceBundle bundle ) throws SQLException, BusinessRuleException {
        List vVec = null;

        vVec = new Vector( INIT_SIZE );
        final String[] stateDel = {"NOR", "CON", "LEV"};
        final String[] centrals = new String[1];
        centrals[0] = String.valueOf( codCentral );
        final String strTypeDoc = CenCmbShared.getGlobalCteString( conn, "CMB_scheme_value_anupref", bundle );
        final String strTypeMov = CenCmbShared.getGlobalCteString( conn, "CMB_envio_SAP_tipo_COMP_TRANS", bundle );

        vVec.add( strTypeDoc );
        vVec.add( strTypeMov );
        // Queries 13 and 14 take the state list third, while 11 and 12 take it last. The values
        // are positional, so each list must follow the placeholder order of its own query.
        vVec.add( stateDel );
        vVec.add( "TRA" );
        vVec.add( centrals );
        vVec.add( "EC" );
        vVec.add( "EO" );
        // Only query 13 carries this extra "ANU" value, placed just before "CON".
        vVec.add( "ANU" );
        vVec.add( "CON" );
        vVec.add( CenCmbDate.getDateString( dtMonth ) );
        vArg.add( vVec );
    }

	/**
	 * Query 14 -> Related TYPE: Documento Soporte Anulación Factura / Tipo Envío SAP -> Compensación en Tránsito
	 *
	 * @param vArg
	 * @param codCentral
	 * @param dtMonth
	 * @param conn
	 * @param bundle
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
    private static void addParamQuery14( List vArg, long codCentral, Date dtMonth, Connection conn, ResourceBundle bundle ) throws SQLException, BusinessRuleException {
        List vVec = null;

        vVec = new Vector( INIT_SIZE );
        final String[] stateDel = {"NOR", "CON", "LEV"};
        final String[] centrals = new String[1];
        centrals[0] = String.valueOf( codCentral );
        final String strTypeDoc = CenCmbShared.getGlobalCteString( conn, "CMB_scheme_value_anufact", bundle );
        final String strTypeMov = CenCmbShared.getGlobalCteString( conn, "CMB_envio_SAP_tipo_COMP_TRANS", bundle );

        vVec.add( strTypeDoc );
        vVec.add( strTypeMov );
        vVec.add( stateDel );
        vVec.add( "TRA" );
        vVec.add( centrals );
        vVec.add( "EC" );
        vVec.add( "EO" );
        vVec.add( "CON" );
        vVec.add( CenCmbDate.getDateString( dtMonth ) );
        vArg.add( vVec );
    }

}
