/*
 * Looks up prices and descriptive labels for fuel contracts by reading records and searching
 * tables through persistence classes, with each search condition built as SQL WHERE text. getPrice
 * is the main path. It reads the contract line and its contract, then finds the delivery frame
 * linked through CencmbConceptosMarco. It takes the price either from the frame price chain
 * (contract type "MAR") or from the dated price table. When a price row holds a formula,
 * evaluateForm runs it against a delivery found for the frame in the query period, or against a
 * zero-quantity delivery that it inserts and later deletes. The other methods each read or search
 * once and fall back to "", 0, null or an empty list when nothing matches.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtCombustibleIdioma;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.bdi.persistence.CenbdtMoneda;
import com.cydenex.ocen.bdi.persistence.CenbdtSubtipoCombIdioma;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtTipoCombIdioma;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCalculatePriceBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.persistence.common.CencmbSubtipoMedEnt;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombAlmac;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPrecios;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPreciosMarco;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContmarcoComb;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasHelper;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.StringSerializer;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Stateless holder of static helpers. Every method uses the caller's Connection, and none of them
 * commits or closes it.
 */
public class CenCmbContCombUtil {

	/**
	 * Returns 0 when no price row matches. It also returns 0 when the type is "MAR" but no frame
	 * is linked, because neither branch then runs. Each search uses only its first row, so with
	 * several matches the result depends on the order the search returns.
	 */
	public static double getPrice(Connection conn, long nContratosComb, Date dateQuery, ResourceBundle bundle) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {

		Log log = Log.getInstance();
		log.trace("Inicio getPrice = " + nContratosComb);
	
		double price = 0;
		StringBuffer strWhere = new StringBuffer(200);

		CencmbContratosComb cmbContComb = CencmbContratosComb.read(conn, nContratosComb);

		CencmbContratos cmbContrato = CencmbContratos.read(conn, cmbContComb.getNContratos());

		// The frame is looked up for every contract type. Non-frame contracts pass it, possibly
		// null, to evaluateForm.
		CencmbMarcosEntrega cmbME = getFrameDelivery(conn, nContratosComb);
		
			
		// A frame contract finds its store row through the frame's delivery store. That row leads
		// to CencmbContmarcoComb, which leads to the frame prices.
		if ( cmbContrato.getCodTipoContrato().equals("MAR") && cmbME != null) {

			strWhere = new StringBuffer(200);
			strWhere.append("N_CONTRATOS = ").append(cmbContrato.getNContratos());
			strWhere.append(" AND COD_ALMACEN = ").append(cmbME.getCodAlmacenEntregas());

			List listContCombAlmac = CencmbContCombAlmac.search(conn, strWhere.toString(), "");

			if ( !listContCombAlmac.isEmpty() ) {

				CencmbContCombAlmac cmbContCombAlmac = (CencmbContCombAlmac) listContCombAlmac.get(0);

				strWhere = new StringBuffer(200);
				strWhere.append("N_CONT_COMB_ALMAC = ").append(cmbContCombAlmac.getNContCombAlmac());

				List listContmarcoComb = CencmbContmarcoComb.search(conn, strWhere.toString(), "");

				if ( !listContmarcoComb.isEmpty() ) {

					CencmbContmarcoComb cmbContmarcoComb = (CencmbContmarcoComb) listContmarcoComb.get(0);

					strWhere = new StringBuffer(200);
					strWhere.append("N_CONTMARCO_COMB = ").append(cmbContmarcoComb.getNContmarcoComb());

					List listCombPrecios = CencmbContCombPreciosMarco.search(conn, strWhere.toString(), "");

					if ( !listCombPrecios.isEmpty() ) {

						CencmbContCombPreciosMarco cmbPrecio = null;

						cmbPrecio = (CencmbContCombPreciosMarco) listCombPrecios.get(0);

						// In the frame branch a non-null formula code takes priority over any
						// stored Valor. This is the reverse of the non-frame branch below.
						if ( !cmbPrecio.isNullCodFormula() ) {

							price = evaluateForm(conn, dateQuery, cmbME, cmbPrecio.getCodFormula(), bundle);

						} else {

							price = cmbPrecio.getValor();
						}

					}		
				
				}			
			
			}

		} else if ( !cmbContrato.getCodTipoContrato().equals("MAR")) {

			// Keeps the price period whose FEC_DESDE..FEC_HASTA range contains the query date,
			// with both ends inclusive. The text from CenCmbDate.getDateString must match the
			// 'YYYY-MM-DD' mask given to TO_DATE.
			strWhere = new StringBuffer(200);
			strWhere.append("N_CONTRATOS_COMB = ").append(nContratosComb);
			strWhere.append(" AND TO_DATE('").append(CenCmbDate.getDateString(dateQuery)).append("', 'YYYY-MM-DD')");
			strWhere.append(" BETWEEN FEC_DESDE AND FEC_HASTA");		

			List listContCombPrecios = CencmbContCombPrecios.search(conn, strWhere.toString(), "");

			if ( !listContCombPrecios.isEmpty() ) {

				CencmbContCombPrecios cmbContCombPrice = (CencmbContCombPrecios) listContCombPrecios.get(0);

				// Here Valor wins and the formula is used only when Valor is null. If both are
				// null the price stays 0. With no linked frame, evaluateForm also yields 0.
				if ( cmbContCombPrice.isNullValor() ) {

					if ( !cmbContCombPrice.isNullCodFormula() ) {

						price = evaluateForm(conn, dateQuery, cmbME, cmbContCombPrice.getCodFormula(), bundle);
					}

				} else {

					price = cmbContCombPrice.getValor();
				}
			}

		}

		log.trace("Fin getPrice = " + nContratosComb + " = " + price);	        

		return price;
	}


	/**
	* Calculo el precio mediante la formula establecida en el combustible.
	*/
	private static double evaluateForm(Connection conn, Date dateQuery, CencmbMarcosEntrega cmbME, long codFor, ResourceBundle bundle)
	throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
	
		double valor = 0;
		// Marks that the delivery was inserted by this method, so only that temporary row is
		// deleted and never a delivery read from the database.
		boolean deleteDelivery = false;

		// These bounds both select the existing delivery and are passed to the formula evaluation,
		// so both use the same period.
		Date dateIni = CenCmbDate.firstDay(dateQuery);
		Date dateFin = CenCmbDate.lastDay(dateQuery);
		String nominState = "";

		CencmbEntregas cmbEntrega = getDelivery(conn, cmbME, dateIni, dateFin);

		if (cmbEntrega == null ) {

			// With no frame there is no supply unit to build a temporary delivery from, so the
			// formula cannot be evaluated and the price is 0.
			if (cmbME == null) {

				return 0;
			}

			cmbEntrega = createDelTemporary(conn, cmbME, dateQuery);
			deleteDelivery = true;
		}

		// Any exception from evaluateFor is swallowed and becomes 0, so the temporary delivery
		// below is still deleted. An empty result list also gives 0, and only the first value,
		// cast to Double, is used.
		try {

			List listValues = CenCmbCalculatePriceBill.evaluateFor(conn, dateQuery, dateIni, dateFin, cmbEntrega, nominState, codFor, bundle);

			if ( !listValues.isEmpty() ) {

				valor = ((Double)listValues.get(0)).doubleValue();
			}

		} catch (Exception s){
		
			valor = 0;
		}

		if (deleteDelivery) {

			cmbEntrega.delete(conn);
		}

		return valor;
	}

	/**
	* Se crea entrega de material para poder calcular formula pero con la cantidad a 0.
	* Se inserta en BBDD; quien la llama la borra despues del calculo.
	*/
	private static CencmbEntregas createDelTemporary(Connection conn, CencmbMarcosEntrega cmbME, Date dateQuery) throws SQLException {

		// The supply unit supplies the fuel type, subtype and fuel number copied onto the
		// delivery. The frame supplies the unit, frame and user ids.
		CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, cmbME.getNUnidadSumin());

		CencmbEntregas cmbEntrega = new CencmbEntregas();

		// Assigns the identifier before the fields are filled and the row is inserted.
		CencmbEntregasHelper.newId(conn, cmbEntrega);

		cmbEntrega.setCodVersion(0);

		cmbEntrega.setCodEstado("NOR");

		cmbEntrega.setCodReferencia("0");

		cmbEntrega.setCodTipoMovimiento("ENT");

		cmbEntrega.setFecHorEntregaTs(new Timestamp(dateQuery.getTime()));

		// Company, entry and stock unit codes are fixed at 1. All quantities are 0 and conversion
		// factors are 1, so the row carries no delivered amount.
		cmbEntrega.setCodEmpresa(1);
		cmbEntrega.setNUnidadSumin(cmbME.getNUnidadSumin());
		cmbEntrega.setNMarcosEntrega(cmbME.getNMarcosEntrega());
		cmbEntrega.setCodTipoCombustible(cmbUS.getCodTipoCombustible());
		cmbEntrega.setCodSubtipoCombustible(cmbUS.getCodSubtipoCombustible());
		cmbEntrega.setNCombustible(cmbUS.getNCombustible());

		// Registration date, delivery timestamp and billing date all take the query date. The
		// update date is the current time.
		cmbEntrega.setFecAlta(dateQuery);
		cmbEntrega.setCantidadEntrega(0);
		cmbEntrega.setCodUnidadEnt(1);
		cmbEntrega.setFactorConvEnt(1);

		cmbEntrega.setCantidadEntPago(0);
		cmbEntrega.setFactorConvExist(1);
		cmbEntrega.setCantidadExist(0);
		cmbEntrega.setCodUnidadExist(1);

		cmbEntrega.setFechaFacturacion(dateQuery);

		cmbEntrega.setNUsuario(cmbME.getNUsuario());
		cmbEntrega.setFecHorAct(new Date((new java.util.Date()).getTime()));

		cmbEntrega.setOptimistLock(1);

		cmbEntrega.insert(conn);

		return cmbEntrega;
	}

	/**
	* Obtenemos la entrega de combustible para calcular formula con fuente de la base de datos.
	*/
	private static CencmbEntregas getDelivery(Connection conn, CencmbMarcosEntrega cmbME, Date dateInit, Date dateEnd) throws SQLException {

		CencmbEntregas cmbEntrega = null;

		if ( cmbME != null ) {

			StringBuffer strWhere = new StringBuffer(200);
			strWhere.append("N_UNIDAD_SUMIN = ").append(cmbME.getNUnidadSumin());
			strWhere.append(" AND N_MARCOS_ENTREGA = ").append(cmbME.getNMarcosEntrega());
			// Both bounds are inclusive, so a FECHA_RECALCULO equal to dateInit or dateEnd
			// matches. With several matches the first returned is used. A null frame skips the
			// search and returns null.
			strWhere.append(" AND FECHA_RECALCULO >= TO_DATE('").append(CenCmbDate.getDateString(dateInit)).append("', 'YYYY-MM-DD')");
			strWhere.append(" AND FECHA_RECALCULO <= TO_DATE('").append(CenCmbDate.getDateString(dateEnd)).append("', 'YYYY-MM-DD')");

			List listEntregas = CencmbEntregas.search(conn, strWhere.toString(), "");

			if ( !listEntregas.isEmpty() ) {

				cmbEntrega = (CencmbEntregas) listEntregas.get(0);
			}
		}

		return cmbEntrega;
	}

	/**
	* Obtenmos el marco de entrega asociado al contrato.
	*/
	private static CencmbMarcosEntrega getFrameDelivery(Connection conn, long nContratosComb) throws SQLException {

		CencmbMarcosEntrega  cmbME = null;

		String strWhere = "N_CONTRATOS_COMB = " + nContratosComb;

		// Only the first concept row for the contract line is used. No row yields null, which in
		// getPrice leaves a "MAR" contract without a price.
		List listConceptos = CencmbConceptosMarco.search(conn, strWhere, "");

		if ( !listConceptos.isEmpty() ) {

			CencmbConceptosMarco cmbConcepto = (CencmbConceptosMarco) listConceptos.get(0);

			cmbME = CencmbMarcosEntrega.read(conn, cmbConcepto.getNMarcosEntrega());

		}

		return cmbME;
	}	

	/**
	* Duplica las comillas simples para usar el valor dentro de un literal SQL.
	*/
	private static String escapeSql(String value) {

		// For example, a'b becomes a''b. Null passes through as null, and StringBuffer.append then
		// writes it as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Matches table id, code and the upper-cased language; for example, language "es" is compared
	 * as 'ES'. A null language throws NullPointerException from toUpperCase. Returns "" when no
	 * row matches.
	 */
	public static String getDescCode(Connection conn, String idTab, String code, String language) throws SQLException {

		String descType = "";
		StringBuffer strWhere = new StringBuffer(50);

		strWhere.append("IDTAB = '").append(escapeSql(idTab)).append("'");
		strWhere.append(" AND COD = '").append(escapeSql(code)).append("'"); 
		strWhere.append(" AND COD_IDIOMA = '").append(escapeSql(language.toUpperCase())).append("' ");

		List listTypeContract = CenbdtTabla.search(conn, strWhere.toString(), null);

		if ( !listTypeContract.isEmpty() ) {

			descType = ((CenbdtTabla) listTypeContract.get(0)).getDes();
		}

		return descType;
	}

	/**
	 * Returns the description of the fuel type in the upper-cased language, or "" if no row exists
	 * for that pair.
	 */
	public static String getDescFuelType(Connection conn, long fuelType, String language) throws SQLException {

		String descType = "";
		StringBuffer strWhere = new StringBuffer(50);

		strWhere.append("N_TIPO_COMBUSTIBLE = ").append(fuelType);
		strWhere.append(" AND COD_IDIOMA = '").append(escapeSql(language.toUpperCase())).append("' ");

		List listTypes = CenbdtTipoCombIdioma.search(conn, strWhere.toString(), null);

		if ( !listTypes.isEmpty() ) {

			descType = ((CenbdtTipoCombIdioma) listTypes.get(0)).getDescripcion();
		}

		return descType;
	}

	/**
	 * Same pattern as getDescFuelType, applied to the subtype language table.
	 */
	public static String getDescFuelSubType(Connection conn, long fuelSubType, String language) throws SQLException {

		String descType = "";
		StringBuffer strWhere = new StringBuffer(50);

		strWhere.append("N_SUBTIPO_COMBUSTIBLE = ").append(fuelSubType);
		strWhere.append(" AND COD_IDIOMA = '").append(escapeSql(language.toUpperCase())).append("' ");

		List listTypes = CenbdtSubtipoCombIdioma.search(conn, strWhere.toString(), null);

		if ( !listTypes.isEmpty() ) {

			descType = ((CenbdtSubtipoCombIdioma) listTypes.get(0)).getDescripcion();
		}

		return descType;
	}

	/**
	 * Same pattern, applied to the fuel language table. A null language throws from toUpperCase.
	 */
	public static String getDescFuel(Connection conn, long fuelCode, String language) throws SQLException {

		String descType = "";
		StringBuffer strWhere = new StringBuffer(50);

		strWhere.append("N_COMBUSTIBLE = ").append(fuelCode);
		strWhere.append(" AND COD_IDIOMA = '").append(escapeSql(language.toUpperCase())).append("' ");

		List listTypes = CenbdtCombustibleIdioma.search(conn, strWhere.toString(), null);

		if ( !listTypes.isEmpty() ) {

			descType = ((CenbdtCombustibleIdioma) listTypes.get(0)).getDescripcion();
		}

		return descType;
	}

	/**
	 * Returns 0 when the read gives null, so callers cannot tell a missing fuel from a subtype
	 * numbered 0.
	 */
	public static long getSubtypeFuel(Connection conn, long idFuel) throws SQLException {

		long nSubtype = 0;

		CenbdtCombustible bdtCombustible = CenbdtCombustible.read(conn, idFuel);

		if ( bdtCombustible != null ) {

			nSubtype = bdtCombustible.getNSubtipoCombustible();
		}

		return nSubtype;
	}

	/**
	 * Returns whatever the read gives for the supply id, with no fallback.
	 */
	public static CenbdtContrataEmpresa getSupplier(Connection conn, long nSumin) throws SQLException {

		CenbdtContrataEmpresa bdtContrataEmpresa = CenbdtContrataEmpresa.read(conn, nSumin);

		return bdtContrataEmpresa;
	}

	/**
	 * Returns the element's functional name, or "" when the read gives null.
	 */
	public static String getElementBDIdesc(Connection conn, long idSecElem) throws SQLException {

		String elementDesc = "";

		CenbdeElementos bdeElem = CenbdeElementos.read(conn, idSecElem);

		if ( bdeElem != null ) {

			elementDesc = bdeElem.getNomFuncional();
		}

		return elementDesc;
	}	

	/**
	 * Builds store data from the contract's first store row. It returns null if there is no store
	 * row or if the store element cannot be read.
	 */
	public static CenCmbStores getStore(Connection conn, long nContratos ) throws SQLException {

		CenCmbStores cmbStore = null;

		List listAlmac = CencmbContCombAlmac.search(conn, "N_CONTRATOS = " + nContratos, "");

		if ( ! listAlmac.isEmpty()) {

			CencmbContCombAlmac cmbContAlmac = (CencmbContCombAlmac) listAlmac.get(0);

			CenbdeElementos bdeElemStore = CenbdeElementos.read(conn, cmbContAlmac.getCodAlmacen());

			if ( bdeElemStore != null )  {

				cmbStore = new CenCmbStores();
				cmbStore.setNCodAlmacen(cmbContAlmac.getCodAlmacen());
				cmbStore.setSDescripcion(bdeElemStore.getNomFuncional());

				// The parent is found by matching the store's parent functional code against
				// COD_FUNCIONAL. If no parent is found, the store type stays unset.
				List listElements = CenbdeElementos.search(conn, "COD_FUNCIONAL = '" + bdeElemStore.getCodFuncionalPadre() + "' ", null);

				if ( !listElements.isEmpty() ) {

					CenbdeElementos bdeElemCentral = (CenbdeElementos) listElements.get(0);

					// A parent of element type "CEN" makes the store "EC" and records the
					// central's id. Any other parent type gives "IN" and no central id.
					if ( bdeElemCentral.getCodTipoElemento().equals("CEN") ) {

						cmbStore.setSTipoAlmacen("EC");
						cmbStore.setNCodCentral(bdeElemCentral.getIdSecuencialElementos());

					} else {

						cmbStore.setSTipoAlmacen("IN");
					}
				}
			}
		}

		return cmbStore;
	}

	/**
	 * Returns the unit abbreviation, or "" if the unit is not found.
	 */
	public static String getUnitDesc(Connection conn, long codUnit) throws SQLException {

		String unitDesc = "";

		CenbdtUnidad bdtUnidad = CenbdtUnidad.read(conn, codUnit);

		if ( bdtUnidad != null ) {

			unitDesc = bdtUnidad.getArvUnidad();
		}

		return unitDesc;
	}

	/**
	 * Returns the measure description for a quality parameter code, or "" if not found.
	 */
	public static String getParamQualiyDesc(Connection conn, long codParam) throws SQLException {

		String paramDesc = "";

		CenbdmMedidas bdmMedidas = CenbdmMedidas.read(conn, codParam);

		if ( bdmMedidas != null ) {

			paramDesc = bdmMedidas.getDesMedida();
		}

		return paramDesc;
	}

	/**
	 * Returns the short currency description, or "" if not found.
	 */
	public static String getDescCoin(Connection conn, long codCoin) throws SQLException {

		String coinDesc = "";

		CenbdtMoneda bdtMoneda = CenbdtMoneda.read(conn, codCoin);

		if ( bdtMoneda != null ) {
			
			coinDesc = bdtMoneda.getDesCorta();
		}

		return coinDesc;
	}

	/**
	 * Returns the formula description, or "" if not found.
	 */
	public static String getDescFormula(Connection conn, long codFor) throws SQLException {

		String forDesc = "";

		CenbdtFor bdtFor = CenbdtFor.read(conn, codFor);

		if ( bdtFor != null ) {
			
			forDesc = bdtFor.getDesFor();
		}

		return forDesc;
	}

	/**
	 * Splits ListEmpInf with StringSerializer.deserialize using ';' and ' ' and parses each piece
	 * as a long. A null or empty value gives an empty list. Any piece that is not a valid long
	 * makes Long.valueOf throw NumberFormatException.
	 */
	public static List<Long> getCompanies(Connection conn, CencmbContratos cmbContratos) {

		List<Long> listCompanies = new ArrayList<Long>();

		String strCompanies = cmbContratos.getListEmpInf();

		if ( !"".equals(strCompanies) && strCompanies != null ) {

			String[] arrConcepts = StringSerializer.deserialize(strCompanies, ';', ' ');

			for (int i=0; i<arrConcepts.length; i++) {

				listCompanies.add(Long.valueOf(arrConcepts[i]));
			}			

		}

		return listCompanies;
	}

	/**
	 * Returns the delivery means rows that match both the fuel subtype and the company's element
	 * id, unfiltered otherwise.
	 */
	public static List<CencmbSubtipoMedEnt> getMediosEnt(Connection conn, long subTypeFuel, long company) throws SQLException {
	
		StringBuffer strWhere = new StringBuffer(100);
		strWhere.append("N_SUBTIPO_COMBUSTIBLE = ").append(subTypeFuel);
		strWhere.append(" AND ID_SECUENCIAL_ELEMENTOS = ").append(company);

		return CencmbSubtipoMedEnt.search(conn, strWhere.toString(), "");

	}

	/**
	 * Returns the company name, or "" when no company has that code.
	 */
	public static String getCompanyDesc(Connection conn, long companyCode) throws SQLException {

		String companyDesc = "";

		CenbdeEmpresa bdeEmpresa = CenbdeEmpresa.read(conn, companyCode);

		if ( bdeEmpresa != null ) {

			companyDesc = bdeEmpresa.getNomEmpresa();
		}	

		return companyDesc;	
	}

}
