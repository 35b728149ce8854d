package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Class to calculate the notes due to the regularization of stocks of KCC and to the losses in KC/KV
 *
 */
public class CenCmbSapRegulExistences {


    /**
     * Method to calculate the notes due to changes in the stock balance carried out by KCC at source
     *
     *
     * @param conn
     * @param nRatiosConsumo
     * @param log
     * @param nUsuario
     * @param codCentral
     * @param datFecRatio
     * @param errorBundle
     * @param classDocument
     *
     * @throws Exception
     */
    public static void calculateNotesSapRegulExistences( Connection conn, long nRatiosConsumo, Log log , long nUsuario,
            long codCentral, Date datFecRatio, ResourceBundle errorBundle, String classDocument ) throws Exception {

        log.trace( "Start calculateNotesSapRegulExistences" );

        final CencmbRatiosConsumo cmbRatiosConsumo = CencmbRatiosConsumo.read(conn, nRatiosConsumo);
        long company = 0;
        // If no ratio record is found, the company stays 0, and that value is then used for the
        // unit lookup.
        if  ( cmbRatiosConsumo != null ) {
            company = cmbRatiosConsumo.getCodEmpresa();
        }
        final long coinEuro = CenCmbShared.getGlobalCteLong( conn, "CMB_GP_currency_euro", errorBundle );
        final String stateNotSend = CenCmbShared.getGlobalCteString( conn, "CMB_note_state_no_send", errorBundle );
        final String referencia = CenCmbShared.getGlobalCteString( conn, "REGULARIZACION_EXISTENCIAS", errorBundle );

        final StringBuffer strWhere = new StringBuffer(1000);
        // Obtaining the calculation of stock balance from the stock balance regulation
        strWhere.append( "FLAG_ACTIVO = 1 " );
        strWhere.append( "AND PERIODO = TO_DATE('" ).append( CenCmbDate.getDateString( datFecRatio ) ).append("', 'YYYY/MM/DD') " );
        strWhere.append( "AND COD_CENTRAL = " ).append( codCentral );
        // Group-level rows are excluded, and rows with no information type are treated like "FIR".
        strWhere.append( " AND COD_GRUPO IS NULL AND (TIPO_INFORMACION IS NULL OR TIPO_INFORMACION = '" ).append( "FIR" ).append( "') " );
        // Only rows with a non-zero regularisation value or quantity produce notes.
        strWhere.append( "AND ((VAL_REGUL_EXISTENCIAS IS NOT NULL AND VAL_REGUL_EXISTENCIAS <> 0) " );
        strWhere.append( "OR (CANT_REGUL_EXISTENCIAS IS NOT NULL AND CANT_REGUL_EXISTENCIAS <> 0))" );

        // List of stock balance regularization delivery information
        final List lstInfoDespacho = CencmbInfoDespacho.search( conn, strWhere.toString(), "" );

        // From the information of the dispatches generate apparent records in SAP
        for ( int i = 0 ; i < lstInfoDespacho.size(); i++ ){
            final CencmbInfoDespacho cmbInfoDespacho = ( CencmbInfoDespacho )lstInfoDespacho.get(i);

            // An nUnidadSumin of 0 marks a note with no supply unit. No unit or N_SUMIN is set,
            // and the internal reference is looked up with an empty key.
            insertNotesSap( conn, nUsuario, nRatiosConsumo, datFecRatio, cmbInfoDespacho.getCantRegulExistencias(), cmbInfoDespacho.getValRegulExistencias(),
                    codCentral, cmbInfoDespacho.getCodTipoCombustible(), cmbInfoDespacho.getCodSubtipoCombustible(),
                    0,  company, coinEuro, referencia, false, stateNotSend, null, errorBundle, classDocument );

        }
        log.trace( "End calculateNotesSapRegulExistences" );
    }

    /**
     * Method for calculating notes due to impacts on the fuel balance
     *
     * @param conn
     * @param log
     * @param strListSupplyUnit
     * @param datFecRatio
     * @param lonNUsuario
     * @param nRatiosConsumo
     * @param cmbBdiElements
     * @param classDocument
     * @param errorBundle
     * @param codCentral
     *
     * @throws Exception
     */
    public static void calculateNotesSapMermas( Connection conn, Log log, String strListSupplyUnit, Date datFecRatio,
            long lonNUsuario, long nRatiosConsumo, long codCentral, ResourceBundle errorBundle, CenCmbBdiElements cmbBdiElements, String classDocument ) throws Exception
            {
        log.trace( "Start calculateNotesSapMermas" );

        double totalQuantityBySu = 0;
        double quantityNoteMerm = 0;

        // strListSupplyUnit is appended straight after the column name, so it must be a complete
        // condition such as an IN list. An empty string skips the whole calculation and creates no
        // notes.
        if ( strListSupplyUnit.length() > 0 ) {
            final String stateNotSend = CenCmbShared.getGlobalCteString( conn, "CMB_note_state_no_send", errorBundle );
            final String referencia = CenCmbShared.getGlobalCteString( conn, "REGULARIZACION_EXISTENCIAS", errorBundle );

            final StringBuffer strWhere = new StringBuffer(1000);
            strWhere.append( "N_UNIDAD_SUMIN " ).append( strListSupplyUnit ).append( " AND TRUNC(FEC_CIERRE_FISICO,'MONTH') = TO_DATE ('" ).append(
                    CenCmbDate.getDateString( datFecRatio ) ).append( "', 'YYYY-MM-DD')" );

            // Reading of the relevant US defined for the closing of the merger ratio.
            final List lstSupplyUnits = CencmbUnidadSumin.search( conn, strWhere.toString(), "" );
            // Obtaining data of fees of origin
            final Map hmOriginPurchasesByUs = CenCmbSapUtil.getOriginPurchases( strListSupplyUnit, conn, datFecRatio );
            // Obtaining Delivery fees per Wec-Us
            final Map hmFramesBySupplyUnits = CenCmbSapUtil.getFrameDeliveryInCentralByUs( conn, strListSupplyUnit, errorBundle );
            // For each US relevant for the merger
            for ( int i =0; i < lstSupplyUnits.size(); i++ ) {
                // Both values are reset for each unit, so a value left over from the previous unit
                // cannot trigger a note for this one.
                totalQuantityBySu = 0;
                quantityNoteMerm = 0;
                final CencmbUnidadSumin cmbUSumin = ( CencmbUnidadSumin )lstSupplyUnits.get(i);

                // Check that there is no note already created.
                if ( ! CenCmbSapUtil.existNoteForSupplyUnit( cmbUSumin.getNUnidadSumin(), conn, datFecRatio ) ) {

                    // In case there is a Purchase Frame and at least one Delivery to the US in the bonding period.
                    if ( hmFramesBySupplyUnits.containsKey( String.valueOf( cmbUSumin.getNUnidadSumin() ) ) &&
                            hmOriginPurchasesByUs.containsKey( String.valueOf( cmbUSumin.getNUnidadSumin() ) ) ) {

                        // Get List of PCs related to USs
                        final List lstFrames = ( ArrayList )hmFramesBySupplyUnits.get( String.valueOf( cmbUSumin.getNUnidadSumin() ) );
                        // Get AC quantity of Central Purchases (recalculation with possible realized purchases)
                        totalQuantityBySu = CenCmbSapUtil.getCentralPurchasesWithLoss( cmbUSumin, conn, datFecRatio, lstFrames );
                        // Obtaining quantity committed in the source TP
                        final double quantityBindingFrame = ( Double )hmOriginPurchasesByUs.get( String.valueOf( cmbUSumin.getNUnidadSumin() ) );
                        // Obtain Portfolio connected to EA's US
                        final List lstFramesEA = CenCmbSapUtil.getFramesDestinationEA( conn, cmbUSumin.getNUnidadSumin() );
                        // Deliveries to the EA destination frames count towards this unit's total
                        // before the committed quantity is subtracted.
                        if ( ! lstFramesEA.isEmpty() ) {
                            // Obtain amount delivered to USEA by associated portfolios and take part that this associated with US Theoretical
                            totalQuantityBySu += CenCmbSapUtil.getDeliveryQuantityFrame( conn, lstFramesEA );
                        }
                        // Merma = total quantity of the US - quantity committed in the source
                        quantityNoteMerm = totalQuantityBySu - quantityBindingFrame;
                    }
                    // A unit that lacks either a delivery frame or an origin purchase keeps 0 and
                    // gets no note. Example: a total of 1050 against 1000 committed gives a note
                    // of 50, and a total of 980 gives -20.
                    if ( quantityNoteMerm != 0 ) {
                        // The -1 arguments act as markers. An importe of -1 stores zero amounts,
                        // and a codCentral of -1 makes the operation "RP" and leaves the central
                        // null.
                        insertNotesSap( conn, lonNUsuario, nRatiosConsumo, datFecRatio, quantityNoteMerm, -1,
                                -1, cmbUSumin.getCodTipoCombustible(), cmbUSumin.getCodSubtipoCombustible(),
                                cmbUSumin.getNUnidadSumin(), cmbUSumin.getCodEmpresa(), -1, referencia, true, stateNotSend, cmbUSumin, errorBundle, classDocument );
                    }
                }
            }
        }
        log.trace( "End calculateNotesSapMermas" );
            }

    /**
     *  Method to insert notes in the SAP_APUNTES table
     *
     * @param conn
     * @param lonNUsuario
     * @param lonNRatiosConsumo
     * @param datFecRatio
     * @param quantity
     * @param importe
     * @param codCentral
     * @param typeFuel
     * @param subtypeFuel
     * @param nUnidadSumin
     * @param company
     * @param coinEuro
     * @param referencia
     * @param merma
     * @param stateNotSend
     * @param cmbUnidadSumin
     * @param errorBundle
     * @param classDocument
     *
     * @throws Exception
     */
    public static void insertNotesSap( Connection conn, long lonNUsuario, long lonNRatiosConsumo, Date datFecRatio, double quantity, double importe,
            long codCentral, long typeFuel, long subtypeFuel, long nUnidadSumin, long company, long coinEuro, String referencia,
            boolean merma, String stateNotSend, CencmbUnidadSumin cmbUnidadSumin, ResourceBundle errorBundle, String classDocument ) throws Exception
            {
        final Date datToday = new Date( new java.util.Date().getTime() );
        CenCmbDate.firstDay( CenCmbDate.calculaFecha( datToday, "MEN", 1 ) );
        final String strDate = CenCmbDate.getDateString( datFecRatio, "yyyyMMdd" );

        final CencmbSapApuntes cmbSapApuntes = new CencmbSapApuntes();
        cmbSapApuntes.newId( conn );
        cmbSapApuntes.setNUsuario( lonNUsuario );

        // Set the date-time the last record was updated
        cmbSapApuntes.setFecHorActExtended( datToday );
        // Set the code of the state of the remark
        cmbSapApuntes.setCodEstado( stateNotSend );
        cmbSapApuntes.setNRatiosConsumo( lonNRatiosConsumo );   // Set the number of the ratio to which it is related

        // Set the operation type
        if ( codCentral == -1 ) {
            cmbSapApuntes.setCodTipoOperacion( "RP" );      // REGULARIZACIÓN DE PÉRDIDAS KC/KV
        } else {
            cmbSapApuntes.setCodTipoOperacion( "RE" );      // REGULARIZACIÓN DE EXISTENCIAS KCC
        }
        // Set the physical quantity
        cmbSapApuntes.setCantidadFisica( ComparatorDouble.round( quantity, 3 ) );
        cmbSapApuntes.setCodUnidadFisica( CenCmbSapUtil.getUnitSubtypeFuel( conn, typeFuel, subtypeFuel, company ) );

        // Set the amount
        if ( importe == -1 ) {
            cmbSapApuntes.setImporteDocu( 0.0d );
            cmbSapApuntes.setImporteEur( 0.0d );
        } else {
            cmbSapApuntes.setImporteDocu( ComparatorDouble.round( importe, 2 ) );
            cmbSapApuntes.setImporteEur( cmbSapApuntes.getImporteDocu() );
        }

        if ( coinEuro == -1 ) {
            cmbSapApuntes.setMonedaDocu( coinEuro );
        } else {
            cmbSapApuntes.setMonedaDocu( coinEuro );
        }

        // Set code of the central
        if ( codCentral == -1 ) {
            // From here on, 0 rather than -1 is passed to getSociety.
            codCentral = 0;
            cmbSapApuntes.setNullCodCentral();
        } else {
            cmbSapApuntes.setCodCentral( codCentral );
        }
        // Obtain the society and set it
        cmbSapApuntes.setSociedad( CenCmbSapUtil.getSociety( codCentral, conn, errorBundle, subtypeFuel, cmbSapApuntes.getCodTipoOperacion(), "FIR" ) );
        // Only notes tied to a supply unit carry the unit number and N_SUMIN.
        if ( nUnidadSumin != 0 ) {
            // Set the us number
            cmbSapApuntes.setNUnidadSumin( nUnidadSumin );
            // Obtaining the value of N_SUMIN
            cmbSapApuntes.setNSumin( CenCmbSapUtil.getNSumin( conn, cmbUnidadSumin, datFecRatio, errorBundle ) );
        }
        // Set the type and subtype of fuels
        cmbSapApuntes.setCodTipoCombustible( typeFuel );
        cmbSapApuntes.setCodSubtipoCombustible( subtypeFuel );

        // Write the apunte's text according to the type and subtype of fuel
        String referenciaIn = "CMB_SIE_DOC_SOPORTE_DELIVERY";
        // With no supply unit, the internal reference key is empty.
        if ( nUnidadSumin == 0 ) {
            referenciaIn = "";
        }
        final String strTextoApunte = CenCmbSieUtil.getReferenceInternal( conn, datFecRatio, nUnidadSumin, referenciaIn, typeFuel, subtypeFuel );

        if ( merma ) {
            // Loss notes are marked by the "-Merma" suffix on the note text.
            cmbSapApuntes.setTextoApunte( strTextoApunte + "-Merma" );
        } else {
            cmbSapApuntes.setTextoApunte( strTextoApunte );
        }

        // Write Reference as configured in the system
        cmbSapApuntes.setReferencia( referencia + strDate.substring(4, 6) + strDate.substring(2, 4) );
        // Set the assignment
        cmbSapApuntes.setAsignacion( cmbSapApuntes.getReferencia() );

        // Get SAP configuration data
        final List lstConcepto = CenCmbSapUtil.getConfigData( cmbSapApuntes.getCodTipoOperacion(), cmbSapApuntes.getCodSubtipoCombustible(), conn,
                errorBundle, String.valueOf( cmbSapApuntes.getCodCentral() ), null , "FIR" );

        // Only when there is configuration data
        if ( ! lstConcepto.isEmpty() ) {
            // Set the AGGREGATE CONCEPT
            cmbSapApuntes.setConceptoAgregadoDebe( (String)lstConcepto.get(0) );
            cmbSapApuntes.setConceptoAgregadoHaber( (String)lstConcepto.get(1) );
            // Set the ACCOUNT TYPE
            cmbSapApuntes.setTipoCuentaDebe( (String)((List)lstConcepto.get(2)).get(0) );
            cmbSapApuntes.setTipoCuentaHaber( (String)((List)lstConcepto.get(3)).get(0) );
            // lstConcepto layout: entries 0 and 1 are the debit and credit aggregate concepts, and
            // entries 2 and 3 are the debit and credit lists of account type followed by work
            // order. The debit work order is used unless it is empty.
            if ( "".equals( (String)((List)lstConcepto.get(2)).get(1) ) ) {
                cmbSapApuntes.setOrdenTrabajo( (String)((List)lstConcepto.get(3)).get(1) );
            } else {
                cmbSapApuntes.setOrdenTrabajo( (String)((List)lstConcepto.get(2)).get(1) );
            }
        }

        // Set the type of Document
        cmbSapApuntes.setClaseDocumento(classDocument);

        // A note is stored only if it has an amount or a quantity, or is a loss note. The checks
        // use the rounded values, so a quantity of 0.0004 with no amount is not written.
        if ( cmbSapApuntes.getImporteDocu() != 0 || merma || cmbSapApuntes.getCantidadFisica() != 0 ) {
            cmbSapApuntes.insert( conn );
        }
            }
}
