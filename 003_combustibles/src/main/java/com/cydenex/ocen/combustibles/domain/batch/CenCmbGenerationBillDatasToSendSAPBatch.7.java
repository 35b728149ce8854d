package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

// Batch that builds the SAP records for bills and estimated entries.
public class CenCmbGenerationBillDatasToSendSAPBatch 
extends CenCmbBatchProcessInterface
{
	/**
	 * Starts null. prepareDatasToSendBills iterates it and appends to it, so it must be set before
	 * that call.
	 */
	private List lisSapApuntes = null;

	
	/**
	 * Handles a row carrying exactly one of N_PREFACTURAS, N_COMPR_PAGO or N_PRECARGOS. Any other
	 * row is ignored.
	 */
	private void prepareDatasToSendEstimados(
		Map lhtFila, StringBuffer bufFile, CenRqHeaderData rqHeader, 
		Map mapFiles, String typeOpePV, String typeOpePF,
		String typeOpeCU, String typeOpeCP, String strOpeIC,
		String  typeOpeEP, String mejSepararPVGrupo,
		String  mejSepararPFGrupo,String sociedadNoTratar, Map mapPrefacComp, 
		String strDiferentesSignos, String strTypeCountRS, List listSapRetro, 
		String sendWithOutBreakDown) throws Exception {

		Log log = Log.getInstance();
		log.trace("Inicio prepareDatasToSendEstimados");

		// Aunque son valores comunes a todos los apuntes, se calculan por si fueran
		//de empresas distintas
		String sNPrefacComp = "";
		String sKey = "";
		long	lCodEmpresa = 0, lStorageElement = 0, lCodCentral = 0;
		CenCmbBdiElements cmbBdiElements = null;
		CenCmbStorageElements cmbSE = null;
		CenCmbStores cmbStore = null;
		String	sSociety   = "";
		long		lNMonedaDocu = 0;
		String	sCodTipoOperacion = "";
		String sCodCentral = "";
		long		lSubtipoCom = 0;
		CencmbSapApuntes objSapApuntesRetro = null;

		CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", rqHeader.getErrBundle());	
		long	lSubType_GN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
		CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", rqHeader.getErrBundle());

		// Los estimados son independientes pero debe recuperarse su operación (se estudia cada operación por separado)
		if ((lhtFila.get("N_COMPR_PAGO") != null && lhtFila.get("N_PREFACTURAS") == null && lhtFila.get("N_PRECARGOS") == null)
			|| (lhtFila.get("N_PREFACTURAS") != null && lhtFila.get("N_COMPR_PAGO") == null && lhtFila.get("N_PRECARGOS") == null)
			|| (lhtFila.get("N_PREFACTURAS") == null && lhtFila.get("N_COMPR_PAGO") == null && lhtFila.get("N_PRECARGOS") != null))	{

			if (lhtFila.get("N_COMPR_PAGO") == null && lhtFila.get("N_PRECARGOS") == null) {
				sNPrefacComp = (String)lhtFila.get("N_PREFACTURAS");
				// The suffix P, C or R keeps prefacturas, payment vouchers and precargos with
				// equal numbers apart. The && tests bind tighter than ||, so the group code is
				// added for PV or PF only when their separate flag is "S", but always for CU or
				// when opeParamSap holds.
				sKey = sNPrefacComp + (String)lhtFila.get("COD_TIPO_OPERACION") + "P";
				if (((String)lhtFila.get("COD_TIPO_OPERACION")).equals(typeOpePV) &&
					"S".equals(mejSepararPVGrupo) ||
				    ((String)lhtFila.get("COD_TIPO_OPERACION")).equals(typeOpePF) &&
					"S".equals(mejSepararPFGrupo) || 
					((String)lhtFila.get("COD_TIPO_OPERACION")).equals(typeOpeCU) ||
					opeParamSap(rqHeader.getConn(), (String)lhtFila.get("COD_TIPO_OPERACION")))
				{
					// Se incluye el código de grupo en la clave
					sKey += ((Long)lhtFila.get("COD_GRUPO")).toString();
				}
			}
			else if (lhtFila.get("N_PREFACTURAS") == null && lhtFila.get("N_PRECARGOS") == null) {
				sNPrefacComp = (String)lhtFila.get("N_COMPR_PAGO");
				sKey = sNPrefacComp + (String)lhtFila.get("COD_TIPO_OPERACION") + "C";
			}
			else {
				sNPrefacComp = (String)lhtFila.get("N_PRECARGOS");
				sKey = sNPrefacComp + (String)lhtFila.get("COD_TIPO_OPERACION") + "R";
			}

			// mapPrefacComp holds the keys already handled, so only the first row per key builds
			// records. Every early return below removes the key again, so a later row with the
			// same key can still be handled.
			if (!mapPrefacComp.containsKey(sKey)) {
				mapPrefacComp.put(sKey, sKey);

				// COD_EMPRESA, MONEDA_DOCU_PREF_COMP_PREC and COD_SUBTIPO_COMBUSTIBLE must be
				// non-null Longs, or unboxing throws.
				lCodEmpresa = ((Long)lhtFila.get("COD_EMPRESA")).longValue();
				// La central se obtiene a partir del almacén del elemento de almacenamiento
				if (lhtFila.get("COD_ELEM_ALMAC") != null && ((Long)lhtFila.get("COD_ELEM_ALMAC")).longValue() != 0) {
					lStorageElement = ((Long)lhtFila.get("COD_ELEM_ALMAC")).longValue();
					cmbBdiElements = CenCmbBdiElements.getInstance(lCodEmpresa);
					cmbSE = cmbBdiElements.getStorageElement(lStorageElement);
					cmbStore = cmbBdiElements.getStore(cmbSE.getNCodAlmacen());
					lCodCentral = cmbStore.getNCodCentral();
				}
				else {
					lStorageElement = 0;
					cmbBdiElements = null;
					cmbSE = null;
					cmbStore = null;
					lCodCentral = 0;
				}
				// Si la fila trae central, se usa esa
				if (lhtFila.get("COD_CENTRAL") != null && ((Long)lhtFila.get("COD_CENTRAL")).longValue() != 0)
					lCodCentral = ((Long)lhtFila.get("COD_CENTRAL")).longValue();

				if (lhtFila.get("SOCIEDAD") != null)
					sSociety = (String) lhtFila.get("SOCIEDAD");

				// Sin sociedad o sin importe no se trata
				if (sSociety.equals("") || lhtFila.get("IMPORTE_EUR") == null || ((Double)lhtFila.get("IMPORTE_EUR")).doubleValue() == 0)	{
					mapPrefacComp.remove(sKey);
					return;
				}

				// Si no tiene sociedad no tratamos
				if (sSociety.equals("")) {
					mapPrefacComp.remove(sKey);
					return;
				}

				lNMonedaDocu = ((Long)lhtFila.get("MONEDA_DOCU_PREF_COMP_PREC")).longValue();
				// Hay que calcular la sociedad para la operación
				sCodTipoOperacion = (String)lhtFila.get("COD_TIPO_OPERACION");
				// The society is recomputed from the central, subtype and operation, replacing the
				// row's value. An empty result or sociedadNoTratar drops the row.
				sSociety = CenCmbSapUtil.getSociety(
					lCodCentral, 
					rqHeader.getConn(), rqHeader.getErrBundle(), 
					(Long)lhtFila.get("COD_SUBTIPO_COMBUSTIBLE"), sCodTipoOperacion, "FIR"); 
				// Esta aquí para evitar que genere un subtotal estimado
				if (sSociety.equals("") || sSociety.equals(sociedadNoTratar))	{
					mapPrefacComp.remove(sKey);
					return;
				}

				sCodCentral = null;
				if (cmbStore != null)
					sCodCentral = Long.toString(lCodCentral);
				lSubtipoCom = ((Long)lhtFila.get("COD_SUBTIPO_COMBUSTIBLE")).longValue();

				// Leemos el objeto que ha provocado la línea para coger sus operaciones
				long lNSapApuntes = Long.parseLong((String)lhtFila.get("N_SAP_APUNTES"));

				// N_SAP_APUNTES must be a numeric string, or parsing throws.
				objSapApuntesRetro = CencmbSapApuntes.read(rqHeader.getConn(), lNSapApuntes);

				// Tratamiento específico del subtipo de gas natural
				if ("S".equals(sendWithOutBreakDown) && sCodTipoOperacion.equals(typeOpeCU) &&
					objSapApuntesRetro.getCodSubtipoCombustible() == lSubType_GN) {
					objSapApuntesRetro = replaceOperation(rqHeader.getConn(), objSapApuntesRetro.getCodSubtipoCombustible(), rqHeader.getErrBundle(), objSapApuntesRetro, typeOpeCU, true);
				}

				// Inicializar la cantidad y el importe fijando los valores (si son 0) para que se muestren
				boolean	blnOnlyQuantity = false;
				double dblCantidad = objSapApuntesRetro.getCantidadFisica();
				// Amounts strictly between -0.01 and 0.01 count as zero and are set to 0.01 with
				// the sign of the quantity. For example, quantity -5 with amount 0.004 becomes
				// amount -0.01.
				if ((objSapApuntesRetro.getImporteDocu() < 0.01 && objSapApuntesRetro.getImporteDocu() > -0.01) ||
					objSapApuntesRetro.getImporteDocu() == 0)	{
					blnOnlyQuantity = true;
					if (dblCantidad < 0)	{
						objSapApuntesRetro.setImporteEur(-0.01);
						objSapApuntesRetro.setImporteDocu(-0.01);
					}
					else	{
						objSapApuntesRetro.setImporteEur(0.01);
						objSapApuntesRetro.setImporteDocu(0.01);
					}
				}

				// Desglosar o no el apunte (el apunte estimado tendrá incluído el Apunte)
				if (strDiferentesSignos.equals("S") && !blnOnlyQuantity && 
					((objSapApuntesRetro.getImporteDocu() < 0 && objSapApuntesRetro.getCantidadFisica() > 0) ||
					(objSapApuntesRetro.getImporteDocu() > 0 && objSapApuntesRetro.getCantidadFisica() < 0)))
					bufFile = unfoldedEstimated(
						bufFile, rqHeader, lhtFila, sSociety, 
						lNMonedaDocu, mapFiles, cmbStore,
						lCodCentral, strTypeCountRS, objSapApuntesRetro, false);
				else
				{
					bufFile = buildEstimated(bufFile, rqHeader, lhtFila, sSociety, 
						lNMonedaDocu, mapFiles, cmbStore,
						lCodCentral, strTypeCountRS, objSapApuntesRetro, false);

					// Si solo hay cantidad, generar otro por los mismos valores pero de signo distinto
					if (blnOnlyQuantity)	{
						// The second record has quantity 0 and the opposite minimum amount, so the
						// two records net to zero amount. Example: with quantity 10, the first
						// record is 10 / 0.01 and the second is 0 / -0.01.
						objSapApuntesRetro.setCantidadFisica(0.0);
						objSapApuntesRetro.setImporteEur(objSapApuntesRetro.getImporteEur() * (-1.0));
						objSapApuntesRetro.setImporteDocu(objSapApuntesRetro.getImporteDocu() * (-1.0));

						bufFile = buildEstimated(bufFile, rqHeader, lhtFila, sSociety, 
							lNMonedaDocu, mapFiles, cmbStore,
							lCodCentral, strTypeCountRS, objSapApuntesRetro, true);
						// Invertir importe para generar la nota de crédito
						objSapApuntesRetro.setImporteEur(objSapApuntesRetro.getImporteEur() * (-1.0));
						objSapApuntesRetro.setImporteDocu(objSapApuntesRetro.getImporteDocu() * (-1.0));
						// Generar nota de crédito: una copia con sus puntas cruzadas
						CencmbSapApuntes objSapApuntesRetroNote = objSapApuntesRetro.copy();
						objSapApuntesRetroNote.setNSapApuntes(0);
						// La referencia se antepone con R
						String sTemp = objSapApuntesRetroNote.getConceptoAgregadoDebe();
						String sTemp2 = objSapApuntesRetroNote.getCuentaDebe();
						objSapApuntesRetroNote.setConceptoAgregadoDebe(objSapApuntesRetroNote.getConceptoAgregadoHaber());
						objSapApuntesRetroNote.setCuentaDebe(objSapApuntesRetroNote.getCuentaHaber());
						objSapApuntesRetroNote.setConceptoAgregadoHaber(sTemp);
						objSapApuntesRetroNote.setCuentaHaber(sTemp2);
						objSapApuntesRetroNote.setReferencia("R " + objSapApuntesRetroNote.getReferencia());
	
						listSapRetro.add(objSapApuntesRetroNote);
						// Devolver los valores
						objSapApuntesRetro.setImporteEur(0.00);
						objSapApuntesRetro.setImporteDocu(0.00);
						objSapApuntesRetro.setCantidadFisica(dblCantidad);
					}
				}
			}
		}

		log.trace("Fin prepareDatasToSendEstimados");
	}
	/**
	 * Builds bill records for every entry in lisSapApuntes and stores the buffer per society,
	 * except for sociedadNoTratar.
	 */
	private void prepareDatasToSendBills(
		StringBuffer bufFile, CenRqHeaderData rqHeader, 
		Map mapFiles, String typeOpePV, String typeOpePF,
		String typeOpeCU, String typeOpeCP, String strOpeIC,
		String  typeOpeEP, String mejSepararPVGrupo,
		String  mejSepararPFGrupo,String sociedadNoTratar) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {

		boolean	blnOnlyQuantity = false;
		double dblCantidad = 0.00;

		// Recorrer todos los apuntes para generarles sus cruces.
		CencmbSapApuntes SapApuntes = null;
		String	sSociety   = "";

		// The size is read once, so the credit notes appended to lisSapApuntes inside this loop
		// are never visited by it and get no records or notes of their own.
		for (int i = 0, size = lisSapApuntes.size(); i < size; i++) {
			SapApuntes = (CencmbSapApuntes)lisSapApuntes.get(i);
			sSociety = SapApuntes.getSociedad();

			// Inicializar la cantidad y el importe fijando los valores (si son 0) para que se muestren
			blnOnlyQuantity = false;
			// Entries with zero quantity and zero amount produce nothing.
			dblCantidad = SapApuntes.getCantidadFisica();
			// Si la cantidad y el importe es 0 no se genera
			if (dblCantidad == 0.00 && (SapApuntes.getImporteDocu() == 0.00))
				continue;

			// Importe mínimo para los apuntes con 0 de importe y distinto a 0 de cantidad
			if ((SapApuntes.getImporteDocu() < 0.01 && SapApuntes.getImporteDocu() > -0.01) ||
				SapApuntes.getImporteDocu() == 0)	{
				blnOnlyQuantity = true;
				if (dblCantidad < 0)	{
					SapApuntes.setImporteEur(-0.01);
					SapApuntes.setImporteDocu(-0.01);
				}
				else	{
					SapApuntes.setImporteEur(0.01);
					SapApuntes.setImporteDocu(0.01);
				}
			}

				// The buffer is stored again after the quantity-only pair, so the map always holds
				// the latest buffer for the society.
				bufFile = buildBill(bufFile, SapApuntes, rqHeader, 
					mapFiles, typeOpePV, typeOpePF, typeOpeCU, 
					mejSepararPVGrupo, mejSepararPFGrupo,
					typeOpeCP, typeOpeEP, strOpeIC);
				// Devolución del apunte a la memoria
				if (!sSociety.equals(sociedadNoTratar))
					mapFiles.put(sSociety, bufFile);

				// Si solo hay cantidad, generar otro por los mismos valores pero de signo distinto
				if (blnOnlyQuantity)	{
					SapApuntes.setCantidadFisica(0.0);
					SapApuntes.setImporteEur(SapApuntes.getImporteEur() * (-1.0));
					SapApuntes.setImporteDocu(SapApuntes.getImporteDocu() * (-1.0));

					bufFile = buildBill(bufFile, SapApuntes, rqHeader, 
						mapFiles, typeOpePV, typeOpePF, typeOpeCU, 
						mejSepararPVGrupo, mejSepararPFGrupo,
						typeOpeCP, typeOpeEP, strOpeIC);
					// Invertir importe para generar la nota de crédito
					SapApuntes.setImporteEur(SapApuntes.getImporteEur() * (-1.0));
					SapApuntes.setImporteDocu(SapApuntes.getImporteDocu() * (-1.0));
					// Generar nota de crédito: una copia con sus puntas cruzadas
					CencmbSapApuntes objSapApuntesNote = SapApuntes.copy();
					objSapApuntesNote.setNSapApuntes(0);
					String sTemp = objSapApuntesNote.getConceptoAgregadoDebe();
					String sTemp2 = objSapApuntesNote.getCuentaDebe();
					objSapApuntesNote.setConceptoAgregadoDebe(objSapApuntesNote.getConceptoAgregadoHaber());
					objSapApuntesNote.setCuentaDebe(objSapApuntesNote.getCuentaHaber());
					objSapApuntesNote.setConceptoAgregadoHaber(sTemp);
					objSapApuntesNote.setCuentaHaber(sTemp2);
					// Unlike the estimated path, the note's reference is kept without the "R "
					// prefix.
					lisSapApuntes.add(objSapApuntesNote);
					// Devolver los valores
					SapApuntes.setImporteEur(0.00);
					SapApuntes.setImporteDocu(0.00);
					SapApuntes.setCantidadFisica(dblCantidad);
				}
				// Devolución del apunte a la memoria
				if (!sSociety.equals(sociedadNoTratar))
					mapFiles.put(sSociety, bufFile);
		}
	}
}
