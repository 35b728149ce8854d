package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.persistence.common.CencmbConfigDespacho;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Static helpers for accounting ratios. They compute weighted fuel quality per fuel type, subtype
 * and group, and deviation notes between a firm consumption ratio and its accounting ratio.
 */
public class CenCmbCommonProcessRatiosContables
{

  /**
  * This method stores in object hmQuality the information included into object consume
               that is a grouper to stores the information
  * Each value list holds: [0] accumulated quantity, [1] accumulated quantity * quality,
  * [2] PCI parameter code, [3] default PCI quality
  * @param hmQuality
  * @param consume
  * @param mixcons
  * @param storageElem
  * @param lGroup
  * @param lCodCentral
  * @param objHeader
  * @param datFecRatio
   */
  private static void insertConsumeQuality( Map hmQuality, CencmbConsumos consume , CencmbConsumosCombMezcla mixcons, 
                                           CenCmbStorageElements storageElem, long lGroup, 
                                           long lCodCentral, CenRqHeaderData objHeader, Date datFecRatio )
      throws SQLException, BusinessRuleException
  {
    String strKey ="";
    List lstValues =null;
    List lstConfigDespacho = null;
    List lstCalidadConsumos = null;
    CencmbCalidadConsumos objCalidadCons =null;
    double quantity = 0.0f;
    StringBuffer sbWhere = new StringBuffer(500);
    long lCodPCIParam = 0;
    double dResultado = 0.0f;
    double dQualityPCI=0.0f;
    // Mixture consumes arrive with consume null. In that case the mixture supplies both the
    // quantity and the quality lookup key.
    if (consume==null)
    {
      quantity = mixcons.getCantidad();
    }
    else
    {
      quantity = consume.getCantidad();
    }
    // There is one accumulator per fuel type, subtype and group, for example "3/7/12". All
    // consumes sharing a key are weighted together.
    strKey = storageElem.getNTipoCombustible() + "/" + storageElem.getNSubtipoCombustible() + "/" + lGroup;
    if (hmQuality.containsKey(strKey))
    {
       lstValues = (ArrayList) hmQuality.get(strKey);
       lstValues.set(0, new Double( ((Double) lstValues.get(0)).doubleValue() + quantity) );

       // Later consumes reuse the PCI parameter resolved by the first consume of the key, so the
       // dispatch configuration is read once per key.
       lCodPCIParam = ((Long) lstValues.get(2)).longValue();
       if (consume==null)
       {
        sbWhere.append("N_CONSUMOS_COMB_MEZCLA = ").append(mixcons.getNConsumosCombMezcla());
       }
       else
       {
       sbWhere.append("N_CONSUMOS = ").append(consume.getNConsumos());
       }
       sbWhere.append(" AND COD_PARAMETRO = ").append(lCodPCIParam);
       lstCalidadConsumos = CencmbCalidadConsumos.search(objHeader.getConn(), sbWhere.toString(),null);
       if (!lstCalidadConsumos.isEmpty())
       {
         objCalidadCons = (CencmbCalidadConsumos) lstCalidadConsumos.get(0);
         if (objCalidadCons.isNullResultado())
           dResultado = 0;
         else
           dResultado = objCalidadCons.getResultado();
       }
       // A missing quality row, a null result and a stored zero all fall back to element [3]. That
       // element is 0 unless the first consume of this key had to use the month-closed quality.
       if (dResultado == 0.0f)
       {
          dResultado = ((Double) lstValues.get(3)).doubleValue();
       }
       lstValues.set(1, new Double( ( ((Double) lstValues.get(1)).doubleValue() + ( quantity  * dResultado ) ) * 1));
       hmQuality.put(strKey,lstValues);
    }
    else
    {
       // Elements are appended in the order the list layout requires; calculateWeightQuality later
       // appends the weighted value as [4].
       lstValues = new ArrayList(5);
       lstValues.add(new Double(quantity));
       sbWhere.append("COD_CENTRAL = ");
       sbWhere.append(lCodCentral).append(" AND N_TIPO_COMBUSTIBLE = ").append(storageElem.getNTipoCombustible())
             .append(" AND N_SUBTIPO_COMBUSTIBLE = ").append(storageElem.getNSubtipoCombustible());
       lstConfigDespacho = CencmbConfigDespacho.search(objHeader.getConn(), sbWhere.toString(),null);
       if (!lstConfigDespacho.isEmpty())
       {
          // Without a dispatch configuration row the parameter code stays 0, and the quality
          // search then uses COD_PARAMETRO = 0.
          lCodPCIParam = ((CencmbConfigDespacho)lstConfigDespacho.get(0)).getCodParamEnerg();
       }
       sbWhere = new StringBuffer(500);
       if (consume==null)
         sbWhere.append("N_CONSUMOS_COMB_MEZCLA = ").append(mixcons.getNConsumosCombMezcla());
       else
         sbWhere.append("N_CONSUMOS = ").append(consume.getNConsumos());
       sbWhere.append(" AND COD_PARAMETRO = ").append(lCodPCIParam);

       lstCalidadConsumos = CencmbCalidadConsumos.search(objHeader.getConn(), sbWhere.toString(),null);
       if (!lstCalidadConsumos.isEmpty())
       {
         objCalidadCons = (CencmbCalidadConsumos) lstCalidadConsumos.get(0);
         if (objCalidadCons.isNullResultado())
           dResultado = 0;
         else
           dResultado = objCalidadCons.getResultado();
       }
        if (dResultado == 0.0)
        {
            // This fallback reads the first dispatch configuration row. Its value is used for this
            // consume and is also kept as the key's default in [3].
            dQualityPCI = CenCmbCommonProcessRatiosContables.getQualityElementAlmacMonthClosed(lCodCentral, objHeader, datFecRatio, storageElem.getNSubtipoCombustible(), (CencmbConfigDespacho) lstConfigDespacho.get(0));
            dResultado = dQualityPCI;
        }
        lstValues.add(new Double((quantity) * dResultado ));
       lstValues.add(new Long(lCodPCIParam));
        lstValues.add(new Double(dQualityPCI));
       hmQuality.put(strKey,lstValues);
    }
  }

  /**
  * Calculate the weighted values for qualities
  *
  * @param hmData v. Map
  */
  private static Map calculateWeightQuality(Map hmData)
  {
    Iterator iter = null;
    String strKey= null;
    List lstValues = null;
    Log logger = Log.getInstance();
    logger.trace("BEGIN calculateWeightQuality");
    iter=hmData.keySet().iterator();
    while (iter.hasNext())
    {
       strKey = (String) iter.next();
       lstValues = (ArrayList) hmData.get(strKey);
       // Appends the weighted quality [1]/[0] as a new element, so a second call on the same map
       // appends it again. Example: 100 at 9000 plus 300 at 10000 gives 3900000 / 400 = 9750. A
       // zero accumulated quantity yields NaN or Infinity, not an exception.
       if (lstValues.size()>=2)
         lstValues.add(new Double( ((Double) lstValues.get(1)).doubleValue() / ((Double) lstValues.get(0)).doubleValue()));
    }
    logger.trace("END calculateWeightQuality");
    return hmData;
  }

  /**
  * This method generates deviation operations between two ratios consume, the firme version with not firm version
  * @param dbPool objDB
  * @param conn conn
  * @param nRatiosConsumo nRatiosConsumo
  * @param log log
  * @param errorBundle
  *
  */
  public static void generateDeviationSie(Pool dbPool, Connection conn, long nRatiosConsumo, Log log, long codCentral, Date dateRatio, ResourceBundle errorBundle) throws Exception
  {
    log.trace("Begin CenCmbCommonProcessRatiosContables.generateDeviationSie");
    CencmbRatiosSieCcApuntes cmbApunteFir = null;
    CencmbRatiosSieCcApuntes cmbApunteCon = null;
    boolean booFind = false;
    boolean booDeviation = true;
    List lstNotesFir = null;
    List lstNotesCon = new ArrayList();
    Map hmNotesCon = new HashMap();
    long nRatiosConsumoContable = 0;
    String strDocSoporteType = "";
    String strOperationCC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CO", errorBundle);
    String strOperationCI = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CI", errorBundle);
    String strOperationCP = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CP", errorBundle);
    String strOperationEC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", errorBundle);
    String strOperationEI = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_EC_IE", errorBundle);
    String strOperationEP = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES", errorBundle);
    String strOperationCU = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", errorBundle);
 	long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", errorBundle);

    // Firm notes are loaded before the accounting ratio is checked, but they produce nothing when
    // no deviation can be computed.
    lstNotesFir = CencmbRatiosSieCcApuntes.search(conn, "N_RATIOS_CONSUMO = " + nRatiosConsumo,"");
    nRatiosConsumoContable = CenCmbCommonProcessRatiosContables.getRatioContable(conn, codCentral, dateRatio);
    // If the plant and date have no accounting ratio, or its notes all lack SECUENCIA_HECHO, no
    // deviation notes are written at all, not even for firm-only notes.
    if (nRatiosConsumoContable==0)
    {
       booDeviation = false;
    }
    else
    {
       lstNotesCon = CencmbRatiosSieCcApuntes.search(conn, "N_RATIOS_CONSUMO = " + nRatiosConsumoContable + " AND SECUENCIA_HECHO IS NOT NULL" ,"");
       if (lstNotesCon.isEmpty())
       {
          booDeviation = false;
       }
       else
       {
          // The map tracks accounting notes not yet paired, keyed by note id. Whatever remains
          // after the firm loop is reversed below.
          for (int j=0; j<lstNotesCon.size(); j++ )
          {
             cmbApunteCon = (CencmbRatiosSieCcApuntes) lstNotesCon.get(j);
             hmNotesCon.put(new Long(cmbApunteCon.getNRatiosSieCcApuntes()),cmbApunteCon);
          }

       }
    }
    if (booDeviation)
    {
       for (int i=0; i<lstNotesFir.size(); i++)
       {
          cmbApunteFir = (CencmbRatiosSieCcApuntes)lstNotesFir.get(i);
          booFind = false;
          strDocSoporteType = "";
          // These three checks are independent ifs. An operation matching none of them leaves the
          // document type empty.
          if (cmbApunteFir.getCodTipoOperacion().equals(strOperationCC) ||
              cmbApunteFir.getCodTipoOperacion().equals(strOperationCI) ||
              cmbApunteFir.getCodTipoOperacion().equals(strOperationCP) )
          {
            strDocSoporteType = "CMB_SIE_DOC_SOPORTE_PURCHASE";
          }
          if ( cmbApunteFir.getCodTipoOperacion().equals(strOperationEC) ||
               cmbApunteFir.getCodTipoOperacion().equals(strOperationEI) ||
               cmbApunteFir.getCodTipoOperacion().equals(strOperationEP) )
          {
            strDocSoporteType = "CMB_SIE_DOC_SOPORTE_DELIVERY";
          }
          if ( cmbApunteFir.getCodTipoOperacion().equals(strOperationCU) )
          {
            strDocSoporteType = "CMB_SIE_DOC_SOPORTE_CONSUME";
          }

          // First match wins. The scan runs over the full list, not the map, so an accounting note
          // that is already paired can pair again with a later firm note.
          for (int j=0; j<lstNotesCon.size(); j++)
          {
             cmbApunteCon = (CencmbRatiosSieCcApuntes) lstNotesCon.get(j);

             // Purchase and entry notes pair on operation and supply unit. CP and EP operations
             // have no rule here, so they always take the unpaired branch. A consumption without a
             // toll type pairs on group, fuel type, subtype and fuel number; natural gas
             // (subtipoGN) must also have the same supply. A consumption with a toll type on both
             // sides must also match on toll type and supply. The fuel number matches when both
             // are null or when the values are equal.
             if ( (cmbApunteFir.getCodTipoOperacion().equals(strOperationCC) ||
                cmbApunteFir.getCodTipoOperacion().equals(strOperationEC) ||
                cmbApunteFir.getCodTipoOperacion().equals(strOperationCI) ||
                cmbApunteFir.getCodTipoOperacion().equals(strOperationEI)) &&
                cmbApunteFir.getCodTipoOperacion().equals(cmbApunteCon.getCodTipoOperacion()) &&
                cmbApunteFir.getNUnidadSumin()==cmbApunteCon.getNUnidadSumin())
             {
               booFind=true;
               break;
             }

            else if ( cmbApunteFir.getCodTipoOperacion().equals(strOperationCU) &&
                cmbApunteFir.isNullTipoPeaje() && cmbApunteCon.isNullTipoPeaje() &&
                cmbApunteFir.getCodTipoOperacion().equals(cmbApunteCon.getCodTipoOperacion()) &&
                cmbApunteFir.getCodGrupo() == cmbApunteCon.getCodGrupo() &&
                cmbApunteFir.getCodTipoCombustible() == cmbApunteCon.getCodTipoCombustible() &&
                cmbApunteFir.getCodSubtipoCombustible() == cmbApunteCon.getCodSubtipoCombustible() &&
                cmbApunteFir.getCodSubtipoCombustible() != subtipoGN &&
                (cmbApunteFir.isNullNCombustible() && cmbApunteCon.isNullNCombustible() ||
                    cmbApunteFir.getNCombustible()==cmbApunteCon.getNCombustible()))
            {
             booFind=true;
             break;
            }

            else if ( cmbApunteFir.getCodTipoOperacion().equals(strOperationCU) &&
                cmbApunteFir.isNullTipoPeaje() && cmbApunteCon.isNullTipoPeaje() &&
                cmbApunteFir.getCodTipoOperacion().equals(cmbApunteCon.getCodTipoOperacion()) &&
                cmbApunteFir.getCodGrupo() == cmbApunteCon.getCodGrupo() &&
                cmbApunteFir.getCodTipoCombustible() == cmbApunteCon.getCodTipoCombustible() &&
                cmbApunteFir.getCodSubtipoCombustible() == cmbApunteCon.getCodSubtipoCombustible() &&
                cmbApunteFir.getNSumin() == cmbApunteCon.getNSumin() &&
                cmbApunteFir.getCodSubtipoCombustible() == subtipoGN &&
                (cmbApunteFir.isNullNCombustible() && cmbApunteCon.isNullNCombustible() ||
                    cmbApunteFir.getNCombustible()==cmbApunteCon.getNCombustible()))
            {
               booFind=true;
               break;
            }
            else if ( cmbApunteFir.getCodTipoOperacion().equals(strOperationCU) &&
                        !cmbApunteFir.isNullTipoPeaje() && !cmbApunteCon.isNullTipoPeaje() &&
                        cmbApunteFir.getTipoPeaje().equals(cmbApunteCon.getTipoPeaje()) &&
                        cmbApunteFir.getCodTipoOperacion().equals(cmbApunteCon.getCodTipoOperacion()) &&
                        cmbApunteFir.getCodGrupo() == cmbApunteCon.getCodGrupo() &&
                        cmbApunteFir.getCodTipoCombustible() == cmbApunteCon.getCodTipoCombustible() &&
                        cmbApunteFir.getCodSubtipoCombustible() == cmbApunteCon.getCodSubtipoCombustible() &&
                        cmbApunteFir.getNSumin() == cmbApunteCon.getNSumin() &&
                        (cmbApunteFir.isNullNCombustible() && cmbApunteCon.isNullNCombustible() ||
                            cmbApunteFir.getNCombustible()==cmbApunteCon.getNCombustible()))
            {
               booFind=true;
               break;
            }
          }
          if (booFind)
          {

            // For a paired note the deviation is firm minus accounting for both amount and
            // physical quantity, and it references the accounting note. For example, 1500 - 1200
            // gives 300.
            insertDeviationSie( dbPool, conn, cmbApunteFir, cmbApunteCon.getNRatiosSieCcApuntes(), strDocSoporteType,
                              cmbApunteFir.getImporte() - cmbApunteCon.getImporte(),
                              cmbApunteFir.getCantidadFisica() - cmbApunteCon.getCantidadFisica(),
                              log, errorBundle);
            if (  hmNotesCon.containsKey(new Long(cmbApunteCon.getNRatiosSieCcApuntes()) ) )
            {
                hmNotesCon.remove(new Long(cmbApunteCon.getNRatiosSieCcApuntes()));
            }
           }
          else
          {
            // An unpaired firm note is written with its full amount and quantity and reference 0.
            insertDeviationSie( dbPool, conn, cmbApunteFir, 0, strDocSoporteType,
                              cmbApunteFir.getImporte(), cmbApunteFir.getCantidadFisica(),
                              log, errorBundle);
          }
       }
       // Accounting notes left in the map had no firm counterpart. Each is reversed with its
       // amount and quantity negated, for example 1200 becomes -1200.
       for (int j=0; j<lstNotesCon.size(); j++)
       {

          cmbApunteCon = (CencmbRatiosSieCcApuntes) lstNotesCon.get(j);
          if (  hmNotesCon.containsKey(new Long(cmbApunteCon.getNRatiosSieCcApuntes()) ) )
          {
             strDocSoporteType = "";
             if (cmbApunteCon.getCodTipoOperacion().equals(strOperationCC) ||
                 cmbApunteCon.getCodTipoOperacion().equals(strOperationCI) ||
                 cmbApunteCon.getCodTipoOperacion().equals(strOperationCP) )
             {
                strDocSoporteType = "CMB_SIE_DOC_SOPORTE_PURCHASE";
             }
             if ( cmbApunteCon.getCodTipoOperacion().equals(strOperationEC) ||
                cmbApunteCon.getCodTipoOperacion().equals(strOperationEI) ||
                cmbApunteCon.getCodTipoOperacion().equals(strOperationEP) )
             {
                strDocSoporteType = "CMB_SIE_DOC_SOPORTE_DELIVERY";
             }
             if ( cmbApunteCon.getCodTipoOperacion().equals(strOperationCU) )
             {
                strDocSoporteType = "CMB_SIE_DOC_SOPORTE_CONSUME";
             }
             // Points the accounting note object at the firm ratio before it is passed on. This
             // changes the loaded object itself.
             cmbApunteCon.setNRatiosConsumo(nRatiosConsumo);
             CenCmbCommonProcessRatiosContables.insertDeviationSie( dbPool, conn, cmbApunteCon, 0, strDocSoporteType,
                                                                    0- cmbApunteCon.getImporte(), 0 - cmbApunteCon.getCantidadFisica(),
                                                                    log, errorBundle);
          }
       }
    }
    log.trace("End CenCmbCommonProcessRatiosContables.generateDeviationSie");
  }

}
