package com.cydenex.ocen.combustibles.domain.bill.pay_comp;

import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPrecios;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPreciosMarco;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContmarcoComb;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Title:        CenCmbCommonAgreement
 * Description:  Common operations between Prebills and Facturas.
 */

public class CenCmbCommonAgreement 
{
    /* Method getLastVersionPayAgreement
     * is used to know the last version from pay agreement for a tipe of petition given.
     * If there is no pay agreement for that petition object, then return null.
     */
    public CencmbComprPago getLastVersionPayAgreement(Connection conn, long nComprVersion)
        throws SQLException
    {
      CencmbComprPago cmbComprPago      = null;

      // Only rows not in state ANU and with no regularization date (FEC_REGUL) count. If several
      // rows match, only the first element of the result is returned. If none match, the result is
      // null.
      String strWhere = "N_COMPR_VERSION="+nComprVersion+
                        " AND COD_ESTADO<>'"+"ANU"+"'"+
                        " AND FEC_REGUL IS NULL";

      Vector vecComprPago = CencmbComprPago.search(conn, strWhere, null);

      if (!vecComprPago.isEmpty())
        cmbComprPago = (CencmbComprPago) vecComprPago.get(0);

      return cmbComprPago;
    }


    /* Method getPenultVersionPayAgreement
     * is used to know the Penultimate version from pay agreement for a tipe of petition given.
     * If there is no version of pay agreement for that petition object, or there is only one
     * version then return null.
     */
    public CencmbComprPago getPenultVersionPayAgreement(Connection conn, long nComprVersion)
        throws SQLException
    {
        CencmbComprPago cmbComprPago  = null;
        // The subquery finds the highest COD_VERSION among non-annulled rows that already have
        // FEC_REGUL set, which is the latest regularized version. The outer condition matches on
        // that version number only, so it applies no state or FEC_REGUL filter of its own.
        String strWhere               = "N_COMPR_VERSION="+nComprVersion+
                                        " AND COD_VERSION IN "+
                                        "(SELECT MAX(COD_VERSION)"+
                                        " FROM CENCMB_COMPR_PAGO"+
                                        " WHERE N_COMPR_VERSION="+nComprVersion+
                                        " AND FEC_REGUL IS NOT NULL"+
                                        " AND COD_ESTADO<>'"+"ANU"+"')";

        Vector vecComprPago = CencmbComprPago.search(conn, strWhere, null);    

        // If there is no regularized version, the result is null, even when an unregularized
        // version exists.
        if (vecComprPago.size()>0)
            cmbComprPago = (CencmbComprPago) vecComprPago.get(0);

        return cmbComprPago;

    }


    /* Method calculateWithFormula
     * etermines if there isn't prices for the ConceptoMarco and need to calcule the price
     * with a formula in order to create an unbalance in after creating the payment agreement
     */
    public static boolean calculateWithFormula(Connection conn, CencmbComprPago cmbCP) 
        throws SQLException
    {
        boolean booReturn = false;       
        
        CencmbUnidadSumin cmbUnidadSumin = null;
        CencmbContratosComb cmbContratosComb = null;
        CencmbContratos cmbContratos = null;
        String codTipoContrato = "";
        String strWhere = "";
            
          
        // Every failed lookup below returns false, meaning "no formula", rather than raising an
        // error. Callers cannot tell a missing record from a contract that has prices.
        cmbUnidadSumin = CencmbUnidadSumin.read(conn, cmbCP.getNUnidadSumin());
          
        //error
        if (cmbUnidadSumin==null)
            return false;
            
        //Get NContratosComb for the supply unit and concept, or the supply unit's default one
        long nContratosComb = CenCmbSupplyUnitUtil.getNContCombByConcept(conn,
                                                         cmbCP.getNUnidadSumin(), cmbCP.getNConceptosMarco());
            
        // A result of 0 means there is no contract for this concept, so the supply unit's default
        // contract is used instead.
        if (nContratosComb==0)
            nContratosComb = cmbUnidadSumin.getNContratosComb();
            
        cmbContratosComb = CencmbContratosComb.read(conn, nContratosComb);
            
        //Error
        if (cmbContratosComb==null)
            return false;
            
        //Get NContratos from the parent record
        long nContratos = cmbContratosComb.getNContratos();
        cmbContratos = CencmbContratos.read(conn, nContratos);
            
        //Error, record don't exists
        if (cmbContratos==null)
            return false;
            
        //Get the code of type contract
        codTipoContrato = cmbContratos.getCodTipoContrato();
            
        //Marco Contract
        if (codTipoContrato.equals("MAR") ) {
        
            //There are marco contract to End User
            strWhere = "N_CONTRATOS_COMB="+nContratosComb;
            
            Vector vCmbContmarcoComb = CencmbContmarcoComb.search(conn, strWhere, "");
            
            // Only the first framework link and its first price row are examined. The result is
            // true only when that row exists and its value is null. A missing link or a missing
            // price row gives false.
            if (vCmbContmarcoComb.size() > 0) {
                        
                CencmbContmarcoComb cmbContmarcoComb = (CencmbContmarcoComb)vCmbContmarcoComb.elementAt(0);
                
                if (cmbContmarcoComb != null) {
                        
                    //Find the ContMarco to calculate
                    long nContmarcoComb = cmbContmarcoComb.getNContmarcoComb();
                    strWhere = "N_CONTMARCO_COMB="+nContmarcoComb;
                    
                    //Find price in CENCMB_CONT_COMB_PRECIOS_MARCO
                    Vector vCmbContCombPreciosMarco = CencmbContCombPreciosMarco.search(conn, strWhere, "");
                    
                    if (vCmbContCombPreciosMarco.size() > 0) {
                            
                        CencmbContCombPreciosMarco cmbContCombPreciosMarco = 
                                    (CencmbContCombPreciosMarco)vCmbContCombPreciosMarco.elementAt(0);
                                                    
                        //If there ins't price, calculate with a formula.
                        if (cmbContCombPreciosMarco!=null)
                            booReturn = cmbContCombPreciosMarco.isNullValor();
                    }    
                }
            }
        }
        else {
            
            //Find the contract to calculate
            strWhere = "N_CONTRATOS_COMB="+nContratosComb;
                    
            //Find price in CENCMB_CONT_COMB_PRECIOS
            Vector vCmbContCombPrecios = CencmbContCombPrecios.search(conn, strWhere, "");
                    
            // Only the first price row is examined. If there is no row, the result stays false.
            if (vCmbContCombPrecios.size() > 0) {

                CencmbContCombPrecios cmbContCombPrecios = (CencmbContCombPrecios)vCmbContCombPrecios.get(0);
                                                    
                //If there ins't price, calculate with a formula.
                if (cmbContCombPrecios!=null)
                    booReturn = cmbContCombPrecios.isNullValor();
            }  
        }
        
        return booReturn;
    }


    /**
     * Method redondearPrecio
     * Rounds the amount to the given number of decimals (half up).
     */
    public static double redondearPrecio(double douCifra, int numDecimeales) throws Exception{
        
        BigDecimal objRound = BigDecimal.valueOf(douCifra);
        // The value 4 is BigDecimal.ROUND_HALF_UP. BigDecimal.valueOf(double) uses the shortest
        // decimal form of the value, so 1.005 rounds to 1.01 at 2 decimals. A negative scale
        // rounds to tens, hundreds and so on: 1234.5 at -1 gives 1230.0.
        douCifra = objRound.setScale(numDecimeales, 4).doubleValue();
            
        return douCifra;
    }

}
