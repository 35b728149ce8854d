package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.cont_comb.CenCmbContCombUtil;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbExistencesUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrecargos;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCombFacturables;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbCommonPreBill {

    /**
     * Obtiene la última versión(que NO ESTÉ ANULADA) de la prefactura pedida.
     * @param conn
     * @param nPrefacVersion
     * @return null si no existe o la prefactura pedida
     * @throws SQLException
     */
    public CencmbPrefacturas getLastVersionPrebill( Connection conn, long nPrefacVersion ) throws SQLException
    {
        CencmbPrefacturas cmbPrefacturas = null;

        // Annulled and regularized rows (FEC_REGUL set) are excluded. With no order given, when
        // several rows match, which one is returned depends on the search.
        String strWhere = "N_PREFAC_VERSION="+nPrefacVersion+
                          " AND COD_ESTADO<>'"+"ANU"+"'" +
                          " AND FEC_REGUL IS NULL";

        Vector<CencmbPrefacturas> vecPrefacturas = CencmbPrefacturas.search( conn, strWhere, null );

        if( !vecPrefacturas.isEmpty() )
            cmbPrefacturas = (CencmbPrefacturas)vecPrefacturas.get(0);

        return cmbPrefacturas;
    }

    /**
     * Obtiene la penúltima versión de la pre-factura pedida. <br>
     * Para ello, solo tendremos en cuenta las pre-facturas con FEC_REGUL notNull. <br>
     * @param conn
     * @param nPrefacVersion
     * @return null si no existe o la prefactura pedida
     * @throws SQLException
     */
    public CencmbPrefacturas getPenultVersionPrebill( Connection conn, long nPrefacVersion ) throws SQLException
    {
        CencmbPrefacturas cmbPrefacturas = null;

        // Only the highest COD_VERSION among regularized, non-annulled rows of this prebill is
        // selected.
        String strWhere = "N_PREFAC_VERSION="+nPrefacVersion+
                          " AND COD_VERSION IN ("+
                          "SELECT MAX(COD_VERSION) " +
                          "FROM CENCMB_PREFACTURAS " +
                          "WHERE N_PREFAC_VERSION="+nPrefacVersion+
                          " AND FEC_REGUL IS NOT NULL" +
                          " AND COD_ESTADO<>'"+"ANU"+"')";

        Vector<CencmbPrefacturas> vecPrefacturas = CencmbPrefacturas.search( conn, strWhere, null );

        if( !vecPrefacturas.isEmpty() )
            cmbPrefacturas = (CencmbPrefacturas)vecPrefacturas.get(0);

        return cmbPrefacturas;
    }

    /**
     * Obtener cadena secuencia con formato
     * @param dbPool
     * @param strPrefix
     * @param strSequence
     * @param strMask
     * @return Cadena secuencia con formato
     */
    public static String getSequenceCode( Pool dbPool, String strPrefix, String strSequence, String strMask )
           throws Exception
    {
        String strSecuencial=strPrefix+"/";

        // Every call takes a new sequence value, so a code is never reused. For example, prefix
        // "PF", value 42 and mask "000000000000" give "PF/000000000042".
        long nSequence = dbPool.getSequence( strSequence );
        DecimalFormat dcfFormatter = new DecimalFormat(strMask);
        strSecuencial = strSecuencial + dcfFormatter.format(nSequence).toString();
        return strSecuencial;
    }

    /**
     * Creación de pre-factura de negativo.
     * @param conn
     * @param nUnidadSumin
     * @param nConceptosMarco
     * @param datDesde
     * @param datHasta
     * @param quantityCen
     * @param codUnidad
     * @param porIVA
     * @param nMoneda
     * @param codTermEn
     */
    public static void createPreBill( Pool dbPool, Connection conn, long nUnidadSumin, long nConceptosMarco, Date datDesde, Date datHasta, double quantityCen, long codUnidad, double porIVA, long nMoneda, String codTermEn, long idUser, ResourceBundle bundle, long nMarcoIntBoca ) throws Exception
    {
        Log log = Log.getInstance();
        log.trace("Inicio createPrebill nUnidadSumin = " + nUnidadSumin );
        // Creamos la pre-factura: CencmbPrefacturas
        Date today        = new Date(new java.util.Date().getTime());
        String strMaskFuel     = "000000000000";
        CencmbPrefacturas cmbPrefact = new CencmbPrefacturas();
        cmbPrefact.newId(conn);
        // The version sequence groups all versions of this prebill; version 1 is set below.
        cmbPrefact.setNPrefacVersion(dbPool.getSequence("N_PREFAC_VERSION_CODE"));
        // Each call consumes one value of CONTRACT_PREBILL_CODE, even if the insert later fails.
        cmbPrefact.setCodPrefac(CenCmbCommonPreBill.getSequenceCode(dbPool, "PF", "CONTRACT_PREBILL_CODE", strMaskFuel));
        cmbPrefact.setFecHorActExtended( today );
        cmbPrefact.setNUsuario( idUser );
        cmbPrefact.setCodVersion( 1L );
        cmbPrefact.setFecAlta( today );
        cmbPrefact.setCodEstado( "CAL" );
        cmbPrefact.setCodTipoPref( "COM" );
        cmbPrefact.setFecDesde( datDesde );
        cmbPrefact.setFecHasta( datHasta );
        cmbPrefact.setNUnidadSumin( nUnidadSumin );
        cmbPrefact.setNConceptosMarco( nConceptosMarco );
        cmbPrefact.setNullNGrupoDesvios();

        //Obtener la cantidad que hay que colocar en negativo. Sumar mes anterior+mes actual
        double cantExisTran=CenCmbExistencesUtil.getCantTranByUnidadSumin(conn, nUnidadSumin, nMarcoIntBoca, datHasta);

        // When the transit stock is negative it reduces the quantity to invoice; otherwise the
        // full quantity goes in. For example, quantityCen 1000 with a transit stock of -200 gives
        // 800, and with +200 it stays 1000.
        double cantidadPFNeg=0;
        if (cantExisTran<0)
            cantidadPFNeg=quantityCen+cantExisTran;
        else
            cantidadPFNeg=quantityCen;

        //Obtener el precio: PRECIO TRANSITO del mes anterior
        Date dateAntMonth = CenCmbDate.calculaFecha(datDesde, "DIA", -1);
        // The transit price is read for the date one "DIA" unit before datDesde.
        double priceTran=CenCmbExistencesUtil.getPriceTranUSTypeAL(conn, nUnidadSumin, nMarcoIntBoca, dateAntMonth);

        // A zero transit price means none was found, so the price of the contract linked to the
        // frame concept is used for datDesde.
        if (priceTran==0){ //MIRAR EL PRECIO DEL CONTRATO
            CencmbConceptosMarco cmbConcepto = CencmbConceptosMarco.read(conn, nConceptosMarco);
            priceTran=CenCmbContCombUtil.getPrice(conn, cmbConcepto.getNContratosComb(), datDesde, bundle);
        }

        //Obtenemos el importe (-1)*cantidadPFNeg*precioTransito
        double importe = cantidadPFNeg * priceTran;
        importe = ComparatorDouble.round(importe, 2);   //Lo redondeamos a 2 decimales
        // Both amounts are stored negative because this is the negative prebill. The sign is
        // flipped only after rounding, so the two stored values always match to the cent, e.g. 800
        // * 12.5 = 10000.00 is stored as -10000.00.
        cmbPrefact.setImpPrefact( importe * -1 );
        cmbPrefact.setImpPrefact2( importe * -1 );
        cmbPrefact.setImportePrima(0.0);

        double precio=0;
        // Guards the division when the quantity is zero; the average price then stays 0 instead of
        // becoming NaN.
        if (cantidadPFNeg!=0){
            // The average is taken from the already rounded amount, so it can differ from
            // priceTran in the last decimals. For example, 10000.00 / 800 = 12.5.
            precio = importe / cantidadPFNeg;
            precio = ComparatorDouble.round(precio,6);
        }
        cmbPrefact.setPrecioMedio( precio );

        //Obtenemos el importe con IVA (-1)*( importe + importe * (IVA/100) )
        double imporWithIVA = importe + importe * (porIVA) / 100;
        // VAT is applied to the amount rounded to 2 decimals, but the result keeps 6 decimals. For
        // example, 10000.00 at 21% gives 12100.000000, which is stored as -12100.
        imporWithIVA = ComparatorDouble.round(imporWithIVA, 6); //Lo redondeamos a 6 decimales
        cmbPrefact.setImpPrefactSist( imporWithIVA * -1 );

        cmbPrefact.setNMonedaPref( nMoneda );
        cmbPrefact.setCodTipoCambio( 1.0 );
        cmbPrefact.setPorcIva( porIVA );
        //Redondeando la cantidad
        double cantidad = cantidadPFNeg;
        // The quantity keeps its own sign; only the amounts are negated.
        cantidad=ComparatorDouble.round(cantidad, 6);
        cmbPrefact.setCantidad( cantidad );
        cmbPrefact.setCodUnidad( codUnidad );
        cmbPrefact.setNullCantidadSol();
        cmbPrefact.setCodTermEn( codTermEn);
        cmbPrefact.setNullSus();
        cmbPrefact.setNoContabilizar(true);
        cmbPrefact.insert(conn);
        // Runs after insert because it uses the version key and version number set above. It
        // records state CAL for version 1.
        CenCmbSaveHistoric.saveHistoricWithVersion( conn, "PRE", "CAL", today, " ", " ", cmbPrefact.getNPrefacVersion(), idUser, cmbPrefact.getCodVersion() ); 
        log.trace("Fin createPrebill nUnidadSumin = " + nUnidadSumin );
    }

    /*
     * Métodos necesarios para dar de baja el negativo de la pre-factura de bocamina.
     */


    /**
     * Obtenemos las posibles prefacturas que han sido realizadas para esta unidad de suministro
     * con el marco de entregas de TRANSITO.(Determinamos esto obteniendo el marco de entregas anterior
     * y comprobando que exista uno asociado a este al cual obtendremos sus conceptos asociados y cogiendo
     * el que es de Combustible)
     * @param cmbConceptosMarcoEC Concepto del marco asociado ahora con el marco actual
     * @param dateIni             Fecha DESDE
     * @param dateEnd             Fecha HASTA
     * @param cmbUnidadSumin      Unidad de suministro
     * @return
     */
    public static List<CencmbPrefacturas> getNegativePfBocamina( Connection conn, CencmbConceptosMarco cmbConceptosMarcoEC, Date dateIni, Date dateEnd, CencmbUnidadSumin cmbUnidadSumin, ResourceBundle errorBundle )
           throws InvalidResult, InvalidRequest, BusinessRuleException, Exception
    {
        // Stays null when either argument is null or the supply unit and concept do not qualify.
        // Callers treat null as "nothing to do", while an empty list means the query ran and found
        // nothing.
        List<CencmbPrefacturas> lPrefacturas = null;

        //Controlamos nulos
        if( cmbUnidadSumin != null && cmbConceptosMarcoEC != null )
        {
            //1.- Determinamos el marco asociado a los conceptos de marco.
            CencmbMarcosEntrega cmbMarcosEntregaEC = CencmbMarcosEntrega.read( conn, cmbConceptosMarcoEC.getNMarcosEntrega() );

            // Only supply units of type "AL" with a concept of type "CC" have a negative prebill
            // to look for.
            if( cmbConceptosMarcoEC != null && cmbUnidadSumin != null && cmbUnidadSumin.getCodTipoUdSumin().equals("AL") && cmbConceptosMarcoEC.getCodTipoConcepto().equals("CC") )
            {
                //2.- Obtenemos el marco por sap asociado al marco de entregas anterior correspondiente al de TRANSITO para así obtener la prefactura.
                StringBuffer  sWhere = new StringBuffer(100);
                // The search moves to the previous delivery frame (NMarcoAnt) and takes its "CC"
                // concept, because the negative prebill was created under that frame.
                sWhere.append( "N_MARCOS_ENTREGA = " ).append( cmbMarcosEntregaEC.getNMarcoAnt() ).append( " AND COD_TIPO_CONCEPTO = '" ).append( "CC" ).append( "'" );
                List<CencmbConceptosMarco> lConceptosMarcoPF = CencmbConceptosMarco.search( conn, sWhere.toString(), "" );

                //3.- Obtenemos la prefactura asociada del marco anterior.
                if( !lConceptosMarcoPF.isEmpty() )
                {
                    // Only the first "CC" concept of the previous frame is used.
                    CencmbConceptosMarco cmbConceptosMarcoPF = ( CencmbConceptosMarco ) lConceptosMarcoPF.get( 0 );

                    sWhere = new StringBuffer(200);
                    // The filters match the rows createPreBill produces: type "COM" and a negative
                    // amount. The dates must equal dateIni and dateEnd exactly, so any other
                    // period is not found.
                    sWhere.append( "N_UNIDAD_SUMIN = " ).append( cmbUnidadSumin.getNUnidadSumin() )
                          .append( " AND N_CONCEPTOS_MARCO = " ).append( cmbConceptosMarcoPF.getNConceptosMarco() )
                          .append( " AND FEC_DESDE = TO_DATE('" ).append( CenCmbDate.getDateString( dateIni ) ).append( "', 'YYYY-MM-DD')" )
                          .append( " AND FEC_HASTA =  TO_DATE('" ).append( CenCmbDate.getDateString( dateEnd ) ).append( "', 'YYYY-MM-DD')" )
                          .append( " AND COD_TIPO_PREF = '" ).append( "COM" ).append( "'" )
                          .append( " AND IMP_PREFACT < 0" );

                    lPrefacturas = CencmbPrefacturas.search( conn, sWhere.toString(), "" );
                }
            }
        }

        return lPrefacturas;
    }

    /**
     * ANULACION NEGATIVO:
     * Función para anular las posibles pre-facturas de negativo.
     * Puede haber mas de una pre-factura.
     * @param cmbConceptosMarcoEC Conceptos de marco asociado al nuevo marco de entregas
     * @param dateIni             Fecha DESDE
     * @param dateEnd             Fecha HASTA
     * @param cmbUnidadSumin      Unidad de suministro
     * @param errorBundle         Mensajes de error
     * @param rq                  Request
     * @param conn                Conexión
     */
    public static void anullNegativePfBocamina( Connection conn, CencmbConceptosMarco cmbConceptosMarcoEC, Date dateIni, Date dateEnd, CencmbUnidadSumin cmbUnidadSumin, ResourceBundle errorBundle, Request rq, Log miLog, String observation,long idUsuario, Date today )
           throws InvalidResult, InvalidRequest, BusinessRuleException, Exception
    {
        //Obtenemos las posibles prefacturas de bocamina de los marcos anteriores
        List<CencmbPrefacturas> lPrefacturas = CenCmbCommonPreBill.getNegativePfBocamina( conn, cmbConceptosMarcoEC, dateIni, dateEnd, cmbUnidadSumin, errorBundle );
        // A null result means the inputs did not qualify; the method returns without changes.
        if( lPrefacturas == null )
            return;

        for( CencmbPrefacturas cmbPrefactura:lPrefacturas )
        {
            // Each prebill is annulled with its own optimistic lock, so if it changed since it was
            // read, the annulment is refused by the callee.
            if( cmbPrefactura != null )
            {
                //Anule preFactura
                CenCmbAnnulPreBill.annulPrebill( cmbPrefactura.getNPrefacturas(), cmbPrefactura.getOptimistLock(), rq, conn, errorBundle, idUsuario, miLog, observation, today );
            }
        }
    }

    /**
     * BORRADO NEGATIVO:
     * Función para borrar las posibles pre-facturas de negativo.
     * Puede haber mas de una pre-factura.
     * @param cmbConceptosMarcoEC Conceptos de marco asociado al nuevo marco de entregas
     * @param dateIni             Fecha DESDE
     * @param dateEnd             Fecha HASTA
     * @param cmbUnidadSumin      Unidad de suministro
     * @param errorBundle         Mensajes de error
     * @param conn                Conexión
     */
    public static void deleteNegativePfBocamina( Connection conn, Pool dbPool, CencmbConceptosMarco cmbConceptosMarcoEC, Date dateIni, Date dateEnd, CencmbUnidadSumin cmbUnidadSumin, ResourceBundle errorBundle, Log miLog, long idUsuario )
           throws Exception
    {
        //Obtenemos las posibles prefacturas de bocamina de los marcos anteriores
        List<CencmbPrefacturas> lPrefacturas = CenCmbCommonPreBill.getNegativePfBocamina( conn, cmbConceptosMarcoEC, dateIni, dateEnd, cmbUnidadSumin, errorBundle );
        // A null result means the inputs did not qualify; nothing is deleted.
        if( lPrefacturas == null )
            return;

        for( CencmbPrefacturas cmbPrefactura:lPrefacturas )
        {
            // Each prebill is deleted with its own optimistic lock, read in the search above.
            if( cmbPrefactura != null )
            {
                //Borre preFactura
                CenCmbDeletePreBill.deletePreBill( cmbPrefactura.getNPrefacturas(), cmbPrefactura.getOptimistLock(), dbPool, conn, errorBundle, idUsuario, miLog );
            }
        }
    }


    /*
     * Metodos para anular y borrar facturas.
     */

    /**
     * Método para obtener la prefactura asociada a la factura multiconcepto padre.
     *
     * @param conn           Conexión de la BB.DD.
     * @param nFactMultiPadre Identificador de la factura multiconcepto padre
     * @return cmbPrefact    Prefactura asociada
     * @throws SQLException
     */

    public static CencmbPrefacturas getPreBillAssociatedCmb( Connection conn, long nFactMultiPadre )
           throws SQLException
     {
         CencmbPrefacturas       cmbPrefact = null;

         boolean                 findAntMonth = false;
         Log                     log          = Log.getInstance();

         log.trace( "Inicio Búsqueda PreFactura asociada a nFactMultiPadre=" + nFactMultiPadre );

         StringBuffer strWhere = new StringBuffer(250);

         //Obtener facturas hijas de contratos de combustibles
         strWhere.append(       " N_FACT_HIJA_VERSION IN (" );
         // Only daughter bills with contract type "CC" of the given parent's version are
         // considered.
         strWhere.append(               " SELECT N_FACT_HIJA_VERSION from CENCMB_FACT_MULTICONC_HIJA " );
         strWhere.append(               " WHERE TIPO_CONTRATO = '" ).append( "CC" ).append( "'" )
                 .append(               " AND N_FACT_MULTICONC_VERSION = " );
         strWhere.append(                      " (SELECT N_FACT_MULTICONC_VERSION FROM CENCMB_FACT_MULTICONC_PADRE " );
         strWhere.append(                      " WHERE N_FACT_MULTICONC_PADRE = " ).append( nFactMultiPadre ).append( "))" );

        //Obtenemos la pre-factura a traves de la fecha y el concepto, y el grupo de desvios
        List<CencmbFacturas>  listBill = CencmbFacturas.search( conn, strWhere.toString(), "" );

        // With no bills, the result stays null and no fallback search is made.
        if( !listBill.isEmpty() ){
            // Only the first bill found is used to locate the prebill.
            CencmbFacturas cmbFactura = (CencmbFacturas)listBill.get( 0 );

            // A bill without a deviation group, or a group with no prebill, falls back to the
            // previous month's search.
            if( cmbFactura.isNullNGrupoDesvios() ){
                findAntMonth = true;
            }
            else{
                String strFind = "N_GRUPO_DESVIOS = " + cmbFactura.getNGrupoDesvios();

                List listPrefact = CencmbPrefacturas.search( conn, strFind, "" );

                if ( listPrefact.isEmpty() )
                    findAntMonth = true;
                else
                    cmbPrefact = (CencmbPrefacturas) listPrefact.get(0);
            }

            //Buscamos el mes anterior para obtener su pre-factura asociada
            if (findAntMonth){
                strWhere = new StringBuffer(250);
                // The fallback takes prebills of the same frame concept that start before the bill
                // date and have no deviation group. The descending FEC_DESDE order makes get(0)
                // the most recent one.
                strWhere.append( "N_CONCEPTOS_MARCO = " ).append( cmbFactura.getNConceptosMarco() )
                        .append( " AND FEC_DESDE < TO_DATE('" ).append( CenCmbDate.getDateString( cmbFactura.getFecFactura() ) ).append( "', 'YYYY-MM-DD') " )
                        .append( "AND N_GRUPO_DESVIOS IS NULL ");

                String strOrder      = "FEC_DESDE DESC";

                List listPrefact = CencmbPrefacturas.search( conn, strWhere.toString(), strOrder );
                if ( !listPrefact.isEmpty() )
                    cmbPrefact = (CencmbPrefacturas) listPrefact.get(0);
            }
        }

        if(cmbPrefact==null)
            log.trace( "No se ha encontrado PF asociada" );
        else
            log.trace( "PF asociada encontrada N_PREFACTURAS = "+cmbPrefact.getNPrefacturas() );
        log.trace("Fin Búsqueda PreFactura asociada a nFactMultiPadre="+nFactMultiPadre );
        return cmbPrefact;
     }

    /**
     * Método para obtener la Unidad de Suministro de las facturas hijas
     * @param conn
     * @param nFactMultiPadre
     * @return
     * @throws SQLException
     */
    public static CencmbUnidadSumin getUSFacturasHijas( Connection conn, long nFactMultiPadre )
    throws SQLException
     {
        CencmbUnidadSumin   cmbUnidadSumin = null;
        long nFactHijaVersion = 0;

        StringBuffer strWhere = new StringBuffer(250);
        strWhere.append( " N_FACT_MULTICONC_VERSION IN " );
        strWhere.append(      " (SELECT N_FACT_MULTICONC_VERSION FROM CENCMB_FACT_MULTICONC_PADRE " );
        strWhere.append(      " WHERE N_FACT_MULTICONC_PADRE = " ).append( nFactMultiPadre ).append( ")" );
        /***************************************************
         ************** FACTURAS HIJAS *********************
        ***************************************************/
        List listBillHijas = CencmbFactMulticoncHija.search( conn, strWhere.toString(), "" );
        // The loop stops at the first "CC" daughter. If none is "CC", the version of the last
        // daughter read is kept. An empty list leaves 0, which skips the bill lookup.
        for( int i = 0; i < listBillHijas.size(); i++ )
        {
            CencmbFactMulticoncHija cmbFactHija = ( CencmbFactMulticoncHija ) listBillHijas.get( i );
            nFactHijaVersion = cmbFactHija.getNFactHijaVersion();
            if( cmbFactHija.getTipoContrato().equals("CC") ){
                break;
            }
        }
        if(nFactHijaVersion != 0)
        {
            /***************************************************
             ************** FACTURAS DE FACTURACION ************
             ***************************************************/
            List   listFacturas = CencmbFacturas.search( conn, "N_FACT_HIJA_VERSION = " + nFactHijaVersion, "" );
            if( !listFacturas.isEmpty() )
            {
                // The supply unit is taken from the first bill of that daughter only.
                CencmbFacturas cmbFactura = ( CencmbFacturas ) listFacturas.get( 0 );

                /***************************************************
                 ************** UNIDAD DE SUMINISTRO ***************
                 ***************************************************/
                cmbUnidadSumin = CencmbUnidadSumin.read( conn, cmbFactura.getNUnidadSumin() );
            }
        }

        return cmbUnidadSumin;
     }

    /**
     * Método para obtener la prefactura asociada a unas determinadas facturas padre multiconcepto
     * @param conn
     * @param nFactMultiPadre
     * @return
     * @throws SQLException
     */
    public static CencmbPrefacturas getPreBillAssociated( Connection conn, long nFactMultiPadre )
           throws SQLException
    {
        CencmbPrefacturas cmbPrefacturas = null;
        StringBuffer strWhere = new StringBuffer(250);

        strWhere.append( " N_FACT_MULTICONC_VERSION IN " );
        strWhere.append(      " (SELECT N_FACT_MULTICONC_VERSION FROM CENCMB_FACT_MULTICONC_PADRE " );
        strWhere.append(      " WHERE N_FACT_MULTICONC_PADRE = " ).append( nFactMultiPadre ).append( ")" );
        /***************************************************
         ************** FACTURAS HIJAS *********************
         ***************************************************/
        List<CencmbFactMulticoncHija> listBillHijas = CencmbFactMulticoncHija.search( conn, strWhere.toString(), "" );
        for( CencmbFactMulticoncHija cmbFactHija: listBillHijas )
        {
            // Daughters without a version are skipped.
            if( cmbFactHija.getNFactHijaVersion()==0 )
                continue;

            /***************************************************
             ************** FACTURAS DE FACTURACION ************
             ***************************************************/
            List<CencmbFacturas> listFacturas = CencmbFacturas.search( conn, "N_FACT_HIJA_VERSION = " + cmbFactHija.getNFactHijaVersion(), "" );
            if( listFacturas.isEmpty() )
                continue;

            CencmbFacturas cmbFactura = ( CencmbFacturas ) listFacturas.get( 0 );
            // Bills without a deviation group are skipped; only the first bill of each daughter is
            // checked.
            if( cmbFactura.getNGrupoDesvios()==0 )
                continue;

            /***************************************************
             ************** PRE-FACTURA ************************
             ***************************************************/
            List<CencmbPrefacturas> listPrefacturas = CencmbPrefacturas.search( conn, "N_GRUPO_DESVIOS = " + cmbFactura.getNGrupoDesvios(), "" );
            if( listPrefacturas.isEmpty() )
                continue;

            //Obtenemos la primera pre-factura
            cmbPrefacturas = ( CencmbPrefacturas ) listPrefacturas.get( 0 );
            break;
        }

        return cmbPrefacturas;
    }

    /**
     * Obtener todas las prefacturas asociadas a las facturas hijas de la factura multiconcepto padre.
     *
     * @param conn
     * @param nFactMultiPadre  Identificador de la factura multiconcepto padre
     * @throws SQLException
     */
    public static List<CencmbPrefacturas> getAllAssociatedDaughtersPrebills( Connection conn, long nFactMultiPadre )
           throws SQLException
    {
        // Never null: empty when no daughter, bill or group yields a prebill.
        List<CencmbPrefacturas> listPFHijasAso = new ArrayList<CencmbPrefacturas>();

        StringBuffer strWhere = new StringBuffer(250);
        strWhere.append( " N_FACT_MULTICONC_VERSION IN " );
        strWhere.append(      " (SELECT N_FACT_MULTICONC_VERSION FROM CENCMB_FACT_MULTICONC_PADRE " );
        strWhere.append(      " WHERE N_FACT_MULTICONC_PADRE = " ).append( nFactMultiPadre ).append( ")" );
        /***************************************************
         ************** FACTURAS HIJAS *********************
         ***************************************************/
        List<CencmbFactMulticoncHija> listBillHijas = CencmbFactMulticoncHija.search( conn, strWhere.toString(), "" );
        for( CencmbFactMulticoncHija cmbFactHija: listBillHijas )
        {
            if( cmbFactHija.getNFactHijaVersion()!=0 )
            {
                /***************************************************
                 ************** FACTURAS DE FACTURACION ************
                 ***************************************************/
                List<CencmbFacturas> listFacturas = CencmbFacturas.search( conn, "N_FACT_HIJA_VERSION = " + cmbFactHija.getNFactHijaVersion(), "" );
                for( CencmbFacturas cmbFacturas:listFacturas )
                {
                    // Bills without a deviation group contribute nothing.
                    if( cmbFacturas.getNGrupoDesvios()!=0 )
                    {
                        /***************************************************
                         ************** PRE-FACTURA ************************
                         ***************************************************/
                        List<CencmbPrefacturas> listPrefacturas = CencmbPrefacturas.search( conn, "N_GRUPO_DESVIOS = " + cmbFacturas.getNGrupoDesvios(), "" );
                        // No duplicates are removed, so a group shared by several bills adds its
                        // prebills once per bill.
                        listPFHijasAso.addAll( listPrefacturas );
                    }
                }
            }
        }

        return listPFHijasAso;
    }

    /**
     * Método para obtener la primera versión (desvios ya se ha realizado) de la prefactura.
     * @param conn
     * @param cmbPrefactura         Prefactura desde la que partir
     * @throws SQLException
     */
    public static CencmbPrefacturas getFirstVersionPrebill( Connection conn, CencmbPrefacturas cmbPrefactura )
           throws SQLException
     {
        StringBuffer strWhere         = null;

        CencmbPrefacturas cmbPFfirstVersion = null;

        //Obtenemos la prefactura asociada de la primera version.
        if( cmbPrefactura!=null && cmbPrefactura.getCodVersion()>1 ){
            strWhere = new StringBuffer(100);
            // Only a first version that already has a deviation group is returned.
            strWhere.append( "N_PREFAC_VERSION = ").append( cmbPrefactura.getNPrefacVersion() ).append(" AND COD_VERSION = 1 AND N_GRUPO_DESVIOS IS NOT NULL");

            List<CencmbPrefacturas> listPrefacturas = CencmbPrefacturas.search( conn, strWhere.toString(), "" );
            if(!listPrefacturas.isEmpty())
                cmbPFfirstVersion = (CencmbPrefacturas)listPrefacturas.get( 0 );
        }
        return cmbPFfirstVersion;
     }

    /**
     * Obtención de la factura multiconcepto a la que tenemos que mandar el negativo.
     * @param conn
     * @param cmbPrefactura              Prefacturas de la factura multiconcepto provisional
     * @param cmbPFfirstVersion          Posibles prefacturas en caso de que se esté asociado a la primera descarga
     * @param nFactMultiPadre            Factura multiconcepto padre a excluir
     * @return
     * @throws SQLException
     */
    public static CencmbFactMulticoncPadre getFirstVersionBill( Connection conn, CencmbPrefacturas cmbPrefactura, CencmbPrefacturas cmbPFfirstVersion, long nFactMultiPadre )
           throws SQLException
    {
        StringBuffer strWhere          = null;
        String       strGrupoDesvios   = "";

        CencmbFactMulticoncPadre       cmbFactMain    = null;

        if( cmbPrefactura != null )
        {
            strWhere = new StringBuffer(500);

            // The IN list always holds the prebill's group, plus the first version's group when it
            // has one, e.g. "15,7".
            strGrupoDesvios = String.valueOf( cmbPrefactura.getNGrupoDesvios() );

            if( cmbPFfirstVersion!=null && !cmbPFfirstVersion.isNullNGrupoDesvios() )
                strGrupoDesvios = strGrupoDesvios + "," + String.valueOf( cmbPFfirstVersion.getNGrupoDesvios() );

            strWhere.append( "N_FACT_MULTICONC_VERSION IN " );
            strWhere.append( "(SELECT N_FACT_MULTICONC_VERSION FROM CENCMB_FACT_MULTICONC_HIJA " );
            strWhere.append( "WHERE N_FACT_HIJA_VERSION IN " );
            strWhere.append( "(SELECT N_FACT_HIJA_VERSION FROM CENCMB_FACTURAS " );
            strWhere.append( "WHERE N_GRUPO_DESVIOS IN (" ).append( strGrupoDesvios ).append( "))) " );
            // The parent passed in is excluded, and only parents already sent
            // (FEC_ENVIO_ALLEGRO_TS set) qualify.
            strWhere.append( " AND N_FACT_MULTICONC_PADRE <> " ).append( nFactMultiPadre );
            strWhere.append( " AND FEC_ENVIO_ALLEGRO_TS IS NOT NULL" );

            // The ascending order makes get(0) the parent with the lowest id.
            List listFactPadres = CencmbFactMulticoncPadre.search( conn, strWhere.toString(), " N_FACT_MULTICONC_PADRE ASC" );

            if( !listFactPadres.isEmpty() )
            {
                //Obtenemos la primera factura a la que estamos asociados en el marco de entregas correspondiente.
                cmbFactMain = ( CencmbFactMulticoncPadre ) listFactPadres.get( 0 );
            }
        }

        return cmbFactMain;
    }

    /**
     * Importe total de las facturas asociadas
     * @param conn
     * @param cmbPrefactura Preguntar por las facturas que están asociadas a esta pre-facturas
     * @return
     * @throws SQLException
     */
    public static double getImporteAllFact( Connection conn, CencmbPrefacturas cmbPrefactura )
    throws SQLException
    {
    StringBuffer strWhere          = null;

    double importeAllFact = 0;
    // A null prebill gives 0 without querying.
    if( cmbPrefactura!=null )
    {
        strWhere = new StringBuffer(500);
        strWhere.append( "N_FACT_MULTICONC_VERSION IN " );
        strWhere.append( "(SELECT N_FACT_MULTICONC_VERSION FROM CENCMB_FACT_MULTICONC_HIJA " );
        strWhere.append( "WHERE N_FACT_HIJA_VERSION IN " );
        strWhere.append( "(SELECT N_FACT_HIJA_VERSION FROM CENCMB_FACTURAS " );
        strWhere.append( "WHERE N_GRUPO_DESVIOS IN " );
        strWhere.append(     "(SELECT PF.N_GRUPO_DESVIOS FROM CENCMB_PREFACTURAS PF, CENCMB_GRUPO_DESVIOS DE " );
        // All versions sharing this N_PREFAC_VERSION count, but only through deviation groups of
        // type "PAS".
        strWhere.append(     "WHERE PF.N_PREFAC_VERSION = ").append( cmbPrefactura.getNPrefacVersion() );
        strWhere.append(     " AND PF.N_GRUPO_DESVIOS = DE.N_GRUPO_DESVIOS AND DE.TIPO_DESVIO = 'PAS')))" );

        importeAllFact = CencmbFactMulticoncPadre.sumImpFact2( conn, strWhere.toString() );
    }
    return importeAllFact;
 }

    /*
     * Métodos necesarios para pre-facturar desvíos.
     */


    /**
     * Método para buscar el desvío contabilizado del conceptoMarco que no está
     * asociado a precargos, pre-facturas ni comprobantes de pago.
     * @param conn
     * @param nConceptosMarco Concepto de marco
     * @param dateContab      Mes contable
     */

    public static CencmbGrupoDesvios getAsociatedNothing(Connection conn, long nConceptosMarco, Date dateContab) throws SQLException
    {
        Log     log = Log.getInstance();
        log.trace("Inicio getAsociatedNothing N_CONCEPTOS_MARCO" + nConceptosMarco);

        CencmbGrupoDesvios cmbDesvio = null;
        StringBuffer strWhere     = new StringBuffer(100);
        // Only booked ("CON") deviations of type "PAS" for the exact accounting month are
        // candidates.
        strWhere.append( " COD_ESTADO = '" ).append( "CON" ).append( "'" )
                .append( " AND TIPO_DESVIO = '" ).append( "PAS" ).append( "'" )
                .append( " AND MES_CONTAB = TO_DATE('" ).append( CenCmbDate.getDateString( dateContab ) ).append( "', 'YYYY-MM-DD')" )
                .append( " AND N_GRUPO_DESVIOS IN " )
                .append( "(SELECT N_GRUPO_DESVIOS FROM CENCMB_FACTURAS FAC WHERE N_CONCEPTOS_MARCO = " ).append( nConceptosMarco )
                .append( " AND NVL(FLAG_ENVIO_SIST_ECON,0) = 0" )
                .append( " AND 0 = (SELECT COUNT(*) FROM CENCMB_PRECARGOS PRE " )
                .append(           " WHERE PRE.N_GRUPO_DESVIOS = FAC.N_GRUPO_DESVIOS)" )
                .append( " AND 0 = (SELECT COUNT(*) FROM CENCMB_PREFACTURAS PRE " )
                .append(           " WHERE PRE.N_GRUPO_DESVIOS = FAC.N_GRUPO_DESVIOS)" )
                .append( " AND 0 = (SELECT COUNT(*) FROM CENCMB_COMPR_PAGO PRE " )
                .append(           " WHERE PRE.N_GRUPO_DESVIOS = FAC.N_GRUPO_DESVIOS)" )
                .append( ")" );

        List listDesvios = CencmbGrupoDesvios.search( conn, strWhere.toString(), "" );

        if(listDesvios.isEmpty())
        {
            log.trace("No se ha obtenido Desvío asociada a la nada");
            log.trace( strWhere.toString() );
        }
        else
        {
            // When several groups match, the first one returned is used.
            cmbDesvio = (CencmbGrupoDesvios)listDesvios.get(0);
            log.trace( "Desvío encontrado = " + cmbDesvio.getNGrupoDesvios() );
        }
        log.trace("Fin getAsociatedNothing N_CONCEPTOS_MARCO" + nConceptosMarco);
        return cmbDesvio;
    }

    /**
     * Obtener los precargos asociados automáticamente a las facturas.
     * @param conn
     * @param sbUSTransit
     * @param sbUSNoTransit
     * @param datQuery
     * @throws SQLException
     */
    public static List getPreloadAsoAutomatic(Connection conn, StringBuffer sbUSTransit, StringBuffer sbUSNoTransit, Date datQuery) throws SQLException
    {
        Log log = Log.getInstance();
        log.trace("Inicio getPreloadAsoAutomatic " + sbUSTransit + sbUSNoTransit );
        StringBuffer strWhere = new StringBuffer(200);
        // Both buffers are pasted into one IN list with a comma between them, so each must hold at
        // least one id.
        strWhere.append( " N_UNIDAD_SUMIN IN (" ).append( sbUSTransit ).append( "," ).append( sbUSNoTransit ).append( ")" )
                .append( " AND FEC_DESDE = TO_DATE('" ).append( CenCmbDate.getDateString( datQuery ) ).append( "', 'YYYY-MM-DD')" )
                .append( " AND N_GRUPO_DESVIOS IS NOT NULL AND N_GRUPO_DESVIOS IN (" )
                .append( " SELECT N_GRUPO_DESVIOS FROM CENCMB_FACTURAS FAC " )
                .append( " WHERE FAC.N_GRUPO_DESVIOS = N_GRUPO_DESVIOS AND NVL(FLAG_ENVIO_SIST_ECON, 0) = 0)" )
                .append( " AND N_GRUPO_DESVIOS IN (" )
                .append( " SELECT N_GRUPO_DESVIOS FROM CENCMB_GRUPO_DESVIOS DES WHERE DES.MES_CONTAB = TO_DATE('" ).append( CenCmbDate.getDateString( datQuery ) ).append( "', 'YYYY-MM-DD'))" );

        // Never null; an empty list means no preload matched.
        List listPreloads = CencmbPrecargos.search( conn, strWhere.toString(), null );
        if(listPreloads.isEmpty())
        {
            log.trace( "No hay precargos asociados automáticamente." );
            log.trace( strWhere.toString() );
        }
        else
        {
            log.trace( "Hay precargos asociados automáticamente. = " + listPreloads.size() );
        }
        return listPreloads;
    }


    /**
     * Método para colocar en el desvío el importe de las facturas menos el del precargo,
     * asociar el precargo al desvío y, si queda importe, generar un nuevo precargo calculado.
     * @param conn
     * @param user
     * @param errorBundle
     * @param cmbPreLoad
     * @throws SQLException
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     * @throws BusinessRuleException
     */
    public static void associationPreloadToBillNothing( Connection conn, User user, ResourceBundle errorBundle, CencmbPrecargos cmbPreLoad ) throws SQLException,InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException
    {
        Log                     log = Log.getInstance();
        CencmbGrupoDesvios      cmbDesvio = null;
        double                  importeFacturas= 0;
        StringBuffer            sWhere = new StringBuffer(50);

        //Obtenemos el grupo de desvios asociado a la nada
        log.trace("Inicio associationPreloadToBillNothing N_CONCEPTOS_MARCO" + cmbPreLoad.getNConceptosMarco());

        // The preload's FEC_DESDE is used as the accounting month of the deviation to look for.
        cmbDesvio = getAsociatedNothing(conn, cmbPreLoad.getNConceptosMarco(), cmbPreLoad.getFecDesde());

        // With no free deviation group, nothing is updated.
        if( cmbDesvio != null )
        {
            //Se obtiene el importe total de la factura
            sWhere.append( "N_GRUPO_DESVIOS = " ).append( cmbDesvio.getNGrupoDesvios() );
            importeFacturas = CencmbFacturas.sumImpFact( conn, sWhere.toString() );

            //Obtenemos el importe del precargo y la factura y se lo colocamos al desvio
            double importe = importeFacturas-cmbPreLoad.getImpPrecargo();
            // The deviation amount is the bills' total minus the preload. For example, bills of
            // 1500 and a preload of 1200 give 300.
            cmbDesvio.setImpDesvio( importe );
            cmbDesvio.setImpDesvioSap( importe );
            cmbDesvio.setFecHorActExtended( CenCmbDate.getCurrentDateTime() );
            cmbDesvio.setNUsuario( user.getId() );
            cmbDesvio.update( conn );
            log.trace( "Actualizado N_GRUPO_DESVIOS = " + cmbDesvio.getNGrupoDesvios() + " con IMPORTE = " + importe );

            // The preload is tied to the group and marked as automatically associated.
            cmbPreLoad.setNGrupoDesvios( cmbDesvio.getNGrupoDesvios() );
            cmbPreLoad.setAsociadoAutomatico( true );
            cmbPreLoad.update( conn );

            log.trace( "Asociado automáticamente el N_PRECARGO = " + cmbPreLoad.getNPrecargos() + " al N_GRUPO_DEVIOS = " + cmbDesvio.getNGrupoDesvios() );

            //Generar un precargo de ese importe para la nueva factura con estado calculada
            ComparatorDouble comp = new ComparatorDouble( 6 );
            // A remainder equal to zero within 6 decimals creates no new preload. Otherwise a new
            // preload built from this preload and deviation is stored with state "CAL".
            if(!comp.equal(importe, 0.0)){
                CencmbPrecargos newPrecargo = CenCmbNewBillPrefacToFact.generateNewPreDebit(cmbPreLoad, cmbDesvio, conn, errorBundle,true);
                newPrecargo.setCodEstado("CAL");
                newPrecargo.update(conn);
            }
        }
        log.trace( "Fin associationPreloadToBillNothing N_CONCEPTOS_MARCO" + cmbPreLoad.getNConceptosMarco() );
    }


    /**
     * Metodo usado para sumar multiplicando por determinado atributo la entrega.
     * @param vDeliveries List<CencmbEntregas> con la lista de entregas
     * @return Vector<Double> con valores sumados, son siempre los mismo 3 Double.
     *                     result[0] = sumQuantityPerPrice (cantidad * precioEntPago)
     *                     result[1] = sumQuantity (cantidad)
     *                     result[2] = importePrima (cantidad * prima)
     */
    public static Vector<Double> calcSumsDelFact(List<CencmbEntregas> vDeliveries) throws SQLException
    {
        Log                  log        = Log.getInstance();
        log.trace("BEGIN calcSumsDelFact");
        CencmbEntregas  objEntregas = null;
        double          sumQuantityPerPrice = 0;
        double          sumQuantity = 0;
        double          importePrima = 0;
        Vector<Double>  vResult = null;

        // An empty list returns three zeros.
        for( int i=0; i < vDeliveries.size(); i++ )
        {
            objEntregas = (CencmbEntregas)vDeliveries.get(i);
            // The average delivery price can be rebuilt as result[0] / result[1]. For example, 100
            // t at 50 plus 300 t at 60 gives 23000 / 400 = 57.5.
            sumQuantityPerPrice+= objEntregas.getCantidadFacturable()*objEntregas.getPrecioEntPago();
            sumQuantity+= objEntregas.getCantidadFacturable();
            importePrima += objEntregas.getCantidadFacturable()*objEntregas.getPrima();
        }

        // Always three values in the fixed order documented above.
        vResult = new Vector<Double>();
        vResult.add(new Double(sumQuantityPerPrice));
        vResult.add(new Double(sumQuantity));
        vResult.add(new Double(importePrima));
        log.trace("END calcSumsDelFact");
        return vResult;
    }


    /*
     * Funciones para determinar si se debe facturar cantidad.
     */

    /**
     * Obtenemos si se debe facturar cantidad para el concepto de marco introducido.
     * @param conn
     * @param nConceptosMarco
     * @param nCompany
     * @param bundle
     * @return
     * @throws SQLException
     * @throws BusinessRuleException
     */
    public static boolean billableQuantityConcepto(Connection conn, long nConceptosMarco, long nCompany, ResourceBundle bundle) throws SQLException, BusinessRuleException
    {
        boolean cantFact=false;

        CencmbConceptosMarco cmbConcepto = CencmbConceptosMarco.read(conn, nConceptosMarco);
        // Returns false when the frame concept is not found.
        if (cmbConcepto!=null)
            cantFact=billableQuantityMarcoEnt(conn, cmbConcepto.getNMarcosEntrega(), nCompany, bundle);

        return cantFact;
    }

    /**
     * Obtenemos si se debe facturar cantidad para el marco de entrega.
     * @param conn
     * @param nMarcosEntrega
     * @param nCompany
     * @param bundle
     * @return
     * @throws SQLException
     * @throws BusinessRuleException
     */
    public static boolean billableQuantityMarcoEnt(Connection conn, long nMarcosEntrega, long nCompany, ResourceBundle bundle) throws SQLException, BusinessRuleException
    {
        boolean cantFact=false;

        CencmbMarcosEntrega cmbMarcoEnt = CencmbMarcosEntrega.read(conn, nMarcosEntrega);

        // Returns false when the frame is missing or has no storage element.
        if (cmbMarcoEnt!=null && !cmbMarcoEnt.isNullCodElemAlmacEnt())
            cantFact=billableQuantityElemAlmac(conn, nCompany, cmbMarcoEnt.getCodElemAlmacEnt(), bundle);

        return cantFact;
    }

    /**
     * Obtenemos si se debe facturar cantidad para el elemento de almacén.
     * @param conn
     * @param codEmpresa
     * @param codElemAlmac
     * @param bundle
     * @return
     * @throws SQLException
     * @throws BusinessRuleException
     */
    public static boolean billableQuantityElemAlmac(Connection conn, long codEmpresa, long codElemAlmac, ResourceBundle bundle) throws SQLException, BusinessRuleException
    {
        boolean cantFact=false;

        CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(codEmpresa);
        long codCentral=0;
        // The plant code is read before the storage element is checked.
        codCentral = bdiElements.getCodCentralByStorageElement(codElemAlmac);

        CenCmbStorageElements cmbSElements = bdiElements.getStorageElement(codElemAlmac);
        // Returns false when the storage element is not found.
        if (cmbSElements!=null)
            cantFact=billableQuantityCentral(conn, codCentral, cmbSElements.getNTipoCombustible(), cmbSElements.getNSubtipoCombustible(), cmbSElements.getNCombustible(), codEmpresa, bundle);

        return cantFact;

    }

    /**
     * Obtenemos si se debe facturar cantidad para la central.
     * @param conn
     * @param codCentral
     * @param typeFuel
     * @param subTypeFuel
     * @param fuel
     * @param codEmpresa
     * @param bundle
     * @return
     * @throws SQLException
     * @throws BusinessRuleException
     */
    public static boolean billableQuantityCentral(Connection conn, long codCentral, long typeFuel, long subTypeFuel, long fuel, long codEmpresa, ResourceBundle bundle) throws SQLException, BusinessRuleException
    {
        boolean cantFact=false;

        String strCantFact = CenCmbParamFuncComb.getParamStringByCompany(conn, codEmpresa, "MEJ_CANTIDAD_FACTURABLE", bundle);

        // Returns false unless the company parameter is exactly "S"; a null parameter also gives
        // false.
        if ("S".equals(strCantFact))
        {
            //VERIFICAR SI ESTA EN CENCMB_COMB_FACTURABLES
            StringBuffer strWhere = new StringBuffer(200);
            strWhere.append( "COD_CENTRAL = ").append( codCentral )
                    .append( " AND TIPO_COMBUSTIBLE = " ).append( typeFuel )
                    .append( " AND SUBTIPO_COMBUSTIBLE = " ).append( subTypeFuel )
                    .append( " AND COMBUSTIBLE = " ).append( fuel );

            // A fuel is billable by quantity only if at least one row matches the plant and all
            // three fuel codes.
            if (CencmbCombFacturables.countByCriteria(conn, strWhere.toString())>0)
                cantFact=true;
        }

        return cantFact;
    }

}
