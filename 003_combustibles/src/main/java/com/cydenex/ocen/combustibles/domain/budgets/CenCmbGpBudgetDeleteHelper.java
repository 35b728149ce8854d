package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcCompras;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcComprasDat;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcConsumos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcConsumosDat;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcCostes;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcCostesDat;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcExists;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcExistsDat;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptConsumos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptConsumosDatos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptConsumosEsp;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptConsumosEspDatos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptEnergia;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptEnergiaDatos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptExistencias;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptMercValoresHist;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptMixConsumos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptMixConsumosDatos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptPresupuestos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptTipoCambio;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Static delete steps for one budget and its dependent rows. No method here commits or rolls back,
 * so the caller owns the transaction. If a step fails, the deletes already issued stay pending
 * until the caller ends it. Within each method, detail rows are deleted before the row that owns
 * them. A search that finds no rows makes that step a no-op.
 */
public class CenCmbGpBudgetDeleteHelper 
{
	/**
	 * Elimina los datos correspondientes a un presupuesto en la tabla CENCMB_PPT_PRESUPUESTOS
	 * @param alIdPresupuesto Identificador del cojunto de datos del presupuesto en CENCMB_PPT_PRESUPUESTOS
	 * @param alOptimistLock Bloqueo optimista de la tabla CENCMB_PPT_PRESUPUESTOS
	 * @param errorBundle Paquete de recursos
	 * @param conn Conexión a Base de Datos
	 * @throws BusinessRuleException Si se produce una excepción de negocio
	 * @throws SQLException Si se produce una excepción de Base de Datos
	 * @throws GcgcCorruptedRegisterException Si se produce una excepción al trabajar con la tabla CENCMB_PPT_PRESUPUESTOS
	 */
	public static void deleteGeneralBudgetData(long alIdPresupuesto, long alOptimistLock, ResourceBundle errorBundle, Connection conn) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		CencmbPptPresupuestos presup=null;
		String strWhere="";
		
		strWhere="ID_PRESUPUESTO = " + alIdPresupuesto;
    	// The budget row must exist. On an empty result, get(0) throws IndexOutOfBoundsException
    	// before the status check or the delete.
    	presup = (CencmbPptPresupuestos)CencmbPptPresupuestos.search(conn, strWhere, "").get(0);
		// A validated budget cannot be deleted. The validated code is read from a global constant
		// rather than written in the code, so the check follows whatever that constant holds.
		// Callers in this program run this method last, so the child tables have already been
		// emptied when this throws; undoing that is left to the caller's rollback.
		if(presup.getCodEstado().equals(CenCmbShared.getGlobalCteString(conn, "CMB_GP_budget_status_validated", errorBundle)))
    	{
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"cannotDeleteValidatedBudget"), 1L);
    	}
		
		// The lock value comes from the caller, not from the row just read, so the delete is made
		// against the version the client last saw.
		presup.setOptimistLock(alOptimistLock);
    	presup.delete(conn);
	}
	
	/**
	 * Elimina los datos correspondientes a un presupuesto en la tabla de estimación de existencias
	 * (CENCMB_PPT_CALC_EXISTS)
	 * @param alIdPresupuesto Identificador del cojunto de datos del presupuesto en CENCMB_PPT_PRESUPUESTOS
	 * @param conn Conexión a Base de Datos
	 * @throws SQLException Si se produce una excepción de Base de Datos
	 * @throws GcgcCorruptedRegisterException Si se produce una excepción al trabajar con las tablas que almacenan los datos correspondientes a 
	 * la estimación de existencias de los productos.
	 */
	public static void deleteCalculatedExistences(long alIdPresupuesto, Connection conn) throws SQLException, GcgcCorruptedRegisterException 
	{
		CencmbPptCalcExists pExistences=null;
		CencmbPptCalcExistsDat pExistencesDat=null;
		List ListExistences=null;
		List ListExistencesDat=null;
		String strWhere="";
		int iTotalExistences=0;
		int iTotalExistsData=0;
		
		// All rows of this budget are selected. For a budget with no calculated existences,
		// nothing is deleted and no error is raised.
		strWhere="ID_PRESUPUESTO = " + alIdPresupuesto;
		ListExistences = CencmbPptCalcExists.search(conn, strWhere, "");
		iTotalExistences=ListExistences.size();
		for(int i=0; i < iTotalExistences; i++)
		{
			pExistences = (CencmbPptCalcExists)ListExistences.get(i);
			// Detail rows are searched by the parent's own id, one query per parent. With N
			// parents this makes N+1 searches, plus one delete per row found.
			strWhere="ID_CALC_EXISTS = " + pExistences.getIdCalcExists();
			ListExistencesDat = CencmbPptCalcExistsDat.search(conn, strWhere, "");
			iTotalExistsData=ListExistencesDat.size();
			for(int j=0; j<iTotalExistsData; j++)
			{
				pExistencesDat = (CencmbPptCalcExistsDat)ListExistencesDat.get(j);
				pExistencesDat.delete(conn);
			}
			// The parent row goes only after all its detail rows, so no detail row is left
			// pointing at a deleted parent. If the schema enforces that reference, swapping the
			// order would make this delete fail.
			pExistences.delete(conn);
		}
	}
	
	/**
	 * Elimina los datos correspondientes a un presupuesto en la tabla de estimación de consumos
	 * (CENCMB_PPT_CALC_CONSUMOS)
	 * @param alIdPresupuesto Identificador del cojunto de datos del presupuesto en CENCMB_PPT_PRESUPUESTOS
	 * @param conn Conexión a Base de Datos
	 * @throws SQLException Si se produce una excepción de Base de Datos
	 * @throws GcgcCorruptedRegisterException Si se produce una excepción al trabajar con las tablas que almacenan los datos correspondientes a 
	 * la estimación de consumos de los productos.
	 */
	public static void deleteCalculatedConsumptions(long alIdPresupuesto, Connection conn) throws SQLException, GcgcCorruptedRegisterException 
	{
		CencmbPptCalcConsumos pConsumptions=null;
		CencmbPptCalcConsumosDat pConsumptionsDat=null;
		List ListConsumptions=null;
		List ListConsumptionsDat=null;
		String strWhere="";
		int iTotalConsumptions=0;
		int iTotalConsumptionsData=0;
		
		strWhere="ID_PRESUPUESTO = " + alIdPresupuesto;
		ListConsumptions = CencmbPptCalcConsumos.search(conn, strWhere, "");
		iTotalConsumptions=ListConsumptions.size();
		for(int i=0; i < iTotalConsumptions; i++)
		{
			pConsumptions = (CencmbPptCalcConsumos)ListConsumptions.get(i);
			strWhere="ID_CALC_CONSUMOS = " + pConsumptions.getIdCalcConsumos();
			ListConsumptionsDat = CencmbPptCalcConsumosDat.search(conn, strWhere, "");
			iTotalConsumptionsData=ListConsumptionsDat.size();
			for(int j=0; j<iTotalConsumptionsData; j++)
			{
				pConsumptionsDat = (CencmbPptCalcConsumosDat)ListConsumptionsDat.get(j);
				pConsumptionsDat.delete(conn);
			}
			pConsumptions.delete(conn);
		}
	}
	
	/**
	 * Elimina los datos correspondientes a un identificador de estimación de compras en la tabla de 
	 * cálculo de costes (CENCMB_PPT_CALC_COSTES)
	 * @param alIdCalcCompras Identificador de la tabla CENCMB_PPT_CALC_COMPRAS
	 * @param conn Conexión a Base de Datos
	 * @throws SQLException Si se produce una excepción de Base de Datos
	 * @throws GcgcCorruptedRegisterException Si se produce una excepción al trabajar con las tablas que almacenan los datos correspondientes a 
	 * la estimación de costes de los productos.
	 */
	public static void deleteCalculatedCosts(long alIdCalcCompras, Connection conn) throws SQLException, GcgcCorruptedRegisterException 
	{
		CencmbPptCalcCostes pCosts=null;
		CencmbPptCalcCostesDat pCostsDat=null;
		List ListCosts=null;
		List ListCostsDat=null;
		String strWhere="";
		int iTotalCosts=0;
		int iTotalCostsData=0;
		
		// Scope is one calculated purchase, not the whole budget. The method is called once for
		// each purchase found.
		strWhere="ID_CALC_COMPRAS = " + alIdCalcCompras;
		ListCosts = CencmbPptCalcCostes.search(conn, strWhere, "");
		iTotalCosts=ListCosts.size();
		for(int i=0; i < iTotalCosts; i++)
		{
			pCosts = (CencmbPptCalcCostes)ListCosts.get(i);
			strWhere="ID_CALC_COSTES = " + pCosts.getIdCalcCostes();
			ListCostsDat = CencmbPptCalcCostesDat.search(conn, strWhere, "");
			iTotalCostsData=ListCostsDat.size();
			for(int j=0; j<iTotalCostsData; j++)
			{
				pCostsDat = (CencmbPptCalcCostesDat)ListCostsDat.get(j);
				pCostsDat.delete(conn);
			}
			pCosts.delete(conn);
		}
	}
	
	/**
	 * Elimina los datos correspondientes a un presupuesto en la tabla de estimación de compras (CENCMB_PPT_CALC_COMPRAS)
	 * @param alIdPresupuesto Identificador del cojunto de datos del presupuesto en CENCMB_PPT_PRESUPUESTOS
	 * @param conn Conexión a Base de Datos
	 * @throws SQLException Si se produce una excepción de Base de Datos
	 * @throws GcgcCorruptedRegisterException Si se produce una excepción al trabajar con las tablas que almacenan los datos correspondientes a 
	 * la estimación de compras de los productos.
	 */
	public static void deleteCalculatedPurchases(long alIdPresupuesto, Connection conn) throws SQLException, GcgcCorruptedRegisterException 
	{
		CencmbPptCalcCompras pPurchases=null;
		CencmbPptCalcComprasDat pPurchasesDat=null;
		List ListPurchases=null;
		List ListPurchasesDat=null;
		String strWhere="";
		int iTotalPurchases=0;
		int iTotalPurchasesData=0;
		
		strWhere="ID_PRESUPUESTO = " + alIdPresupuesto;  
		ListPurchases = CencmbPptCalcCompras.search(conn, strWhere, "");
		iTotalPurchases=ListPurchases.size();
		for(int i=0; i<iTotalPurchases; i++)
		{
			pPurchases = (CencmbPptCalcCompras)ListPurchases.get(i);
			strWhere="ID_CALC_COMPRAS = " + pPurchases.getIdCalcCompras();
			ListPurchasesDat = CencmbPptCalcComprasDat.search(conn, strWhere, "");
			iTotalPurchasesData=ListPurchasesDat.size();
			for(int j=0; j<iTotalPurchasesData; j++)
			{
				pPurchasesDat = (CencmbPptCalcComprasDat)ListPurchasesDat.get(j);
				pPurchasesDat.delete(conn);
			}
			// Cost rows are keyed by ID_CALC_COMPRAS, not ID_PRESUPUESTO, so they can only be
			// reached through each purchase. This call must run before the purchase row is
			// deleted, while its id is still at hand. This is the only call to
			// deleteCalculatedCosts in this class.
			deleteCalculatedCosts(pPurchases.getIdCalcCompras(), conn);
			// Deleted after both its detail rows and its cost rows, for the same reason as the
			// other parent rows.
			pPurchases.delete(conn);
		}
	}
	
	/**
	 * Elimina los datos correspondientes a un presupuesto en la tabla de existencias (CENCMB_PPT_EXISTENCIAS)
	 * @param alIdPresupuesto Identificador del cojunto de datos del presupuesto en CENCMB_PPT_PRESUPUESTOS
	 * @param conn Conexión a Base de Datos
	 * @throws SQLException Si se produce una excepción de Base de Datos
	 * @throws GcgcCorruptedRegisterException Si se produce una excepción al trabajar con las tablas que almacenan los datos correspondientes a 
	 * las existencias de los productos.
	 */
	public static void deleteInitialExistences(long alIdPresupuesto, Connection conn) throws SQLException, GcgcCorruptedRegisterException 
	{
		CencmbPptExistencias pExistences=null;
		List ListExistences=null;
		String strWhere="";
		int iTotalExistences=0;
		
		strWhere="ID_PRESUPUESTO = " + alIdPresupuesto;  
		ListExistences = CencmbPptExistencias.search(conn, strWhere, "");
		iTotalExistences=ListExistences.size();
		// Single-level table with no detail rows; each row is deleted directly.
		for(int i=0; i<iTotalExistences; i++)
		{
			pExistences = (CencmbPptExistencias)ListExistences.get(i);
			pExistences.delete(conn);
		}
	}
	
	/**
	 * Elimina los datos correspondientes a un consumo inicial en la tabla de consumos (CENCMB_PPT_CONSUMOS)
	 * @param alIdPresupuesto Identificador del cojunto de datos del presupuesto en CENCMB_PPT_PRESUPUESTOS
	 * @param conn Conexión a Base de Datos
	 * @throws SQLException Si se produce una excepción de Base de Datos
	 * @throws GcgcCorruptedRegisterException Si se produce una excepción al trabajar con las tablas que almacenan los datos correspondientes a 
	 * los consumo iniciales de los productos.
	 */
	public static void deleteInitialConsumptions(long alIdPresupuesto, Connection conn) throws SQLException, GcgcCorruptedRegisterException 
	{
		CencmbPptConsumos pConsumptions=null;
		CencmbPptConsumosDatos pConsumptionsDat=null;
		List listConsumptions=null;
		List listConsumptionsDat=null;
		String strWhere="";
		int iTotalConsumptions=0;
		int iTotalConsumptionsData=0;
		
		strWhere="ID_PRESUPUESTO = " + alIdPresupuesto;
		listConsumptions = CencmbPptConsumos.search(conn, strWhere, "");
		iTotalConsumptions=listConsumptions.size();
		for(int i=0; i < iTotalConsumptions; i++)
		{
			pConsumptions = (CencmbPptConsumos)listConsumptions.get(i);
			strWhere="ID_CONSUMOS = " + pConsumptions.getIdConsumos();
			listConsumptionsDat = CencmbPptConsumosDatos.search(conn, strWhere, "");
			iTotalConsumptionsData=listConsumptionsDat.size();
			for(int j=0; j<iTotalConsumptionsData; j++)
			{
				pConsumptionsDat = (CencmbPptConsumosDatos)listConsumptionsDat.get(j);
				pConsumptionsDat.delete(conn);
			}
			// The consumption header goes after its CENCMB_PPT_CONSUMOS_DATOS rows.
			pConsumptions.delete(conn);
		}
	}
	
	/**
	 * Elimina los datos correspondientes a un presupuesto en la tabla de tipo de cambio (CENCMB_PPT_TIPO_CAMBIO)
	 * @param alIdPresupuesto Identificador del cojunto de datos del presupuesto en CENCMB_PPT_PRESUPUESTOS
	 * @param conn Conexión a Base de Datos
	 * @throws SQLException Si se produce una excepción de Base de Datos
	 * @throws GcgcCorruptedRegisterException Si se produce una excepción al trabajar con las tablas que almacenan los datos correspondientes a 
	 * los tipos de cambio.
	 */
	public static void deleteInitialChangeTypes(long alIdPresupuesto, Connection conn) throws SQLException, GcgcCorruptedRegisterException 
	{
		CencmbPptTipoCambio pTipoCambio=null;
		List listTiposCambio=null;
		String strWhere="";
		int iTotalTiposCambio=0;
		
		strWhere="ID_PRESUPUESTO = " + alIdPresupuesto;
		listTiposCambio = CencmbPptTipoCambio.search(conn, strWhere, "");
		iTotalTiposCambio=listTiposCambio.size();
		// Single-level table with no detail rows; each row is deleted directly.
		for(int i=0; i < iTotalTiposCambio; i++)
		{
			pTipoCambio = (CencmbPptTipoCambio)listTiposCambio.get(i);
			pTipoCambio.delete(conn);
		}
	}
	
	/**
	 * Elimina los datos correspondientes a un presupuesto en la tabla de energía (CENCMB_PPT_ENERGIA)
	 * @param alIdPresupuesto Identificador del cojunto de datos del presupuesto en CENCMB_PPT_PRESUPUESTOS
	 * @param conn Conexión a Base de Datos
	 * @throws SQLException Si se produce una excepción de Base de Datos
	 * @throws GcgcCorruptedRegisterException Si se produce una excepción al trabajar con las tablas que almacenan los datos correspondientes a 
	 * la energía.
	 */
	public static void deleteInitialEnergy(long alIdPresupuesto, Connection conn) throws SQLException, GcgcCorruptedRegisterException 
	{
		CencmbPptEnergia pEnergia=null;
		CencmbPptEnergiaDatos pEnergiaDat=null;
		List listEnergia=null;
		List listEnergiaDat=null;
		String strWhere="";
		int iTotalEnergia=0;
		int iTotalEnergiaData=0;
		
		strWhere="ID_PRESUPUESTO = " + alIdPresupuesto;
		listEnergia = CencmbPptEnergia.search(conn, strWhere, "");
		iTotalEnergia=listEnergia.size();
		for(int i=0; i<iTotalEnergia; i++)
		{
			pEnergia = (CencmbPptEnergia)listEnergia.get(i);
			strWhere="ID_ENERGIA = " + pEnergia.getIdEnergia();
			listEnergiaDat = CencmbPptEnergiaDatos.search(conn, strWhere, "");
			iTotalEnergiaData=listEnergiaDat.size();
			for(int j=0; j<iTotalEnergiaData; j++)
			{
				pEnergiaDat = (CencmbPptEnergiaDatos)listEnergiaDat.get(j);
				pEnergiaDat.delete(conn);
			}
			// The energy header goes after its CENCMB_PPT_ENERGIA_DATOS rows.
			pEnergia.delete(conn);
		}
	}
	
	/**
	 * Elimina los datos correspondientes a un presupuesto en la tabla de consumos por especificación (CENCMB_PPT_CONSUMOS_ESP)
	 * @param alIdPresupuesto Identificador del cojunto de datos del presupuesto en CENCMB_PPT_PRESUPUESTOS
	 * @param conn Conexión a Base de Datos
	 * @throws SQLException Si se produce una excepción de Base de Datos
	 * @throws GcgcCorruptedRegisterException Si se produce una excepción al trabajar con las tablas que almacenan los datos correspondientes a 
	 * los consumos por especificación.
	 */
	public static void deleteConsumptionsEsp(long alIdPresupuesto, Connection conn) throws SQLException, GcgcCorruptedRegisterException 
	{
		CencmbPptConsumosEsp pConsumosEsp=null;
		CencmbPptConsumosEspDatos pConsumosEspDat=null;
		List listConsumosEsp=null;
		List listConsumosEspDat=null;
		String strWhere="";
		int iTotalConsumosEsp=0;
		int iTotalConsumosEspData=0;
		
		strWhere="ID_PRESUPUESTO = " + alIdPresupuesto;
		listConsumosEsp = CencmbPptConsumosEsp.search(conn, strWhere, "");
		iTotalConsumosEsp=listConsumosEsp.size();
		for(int i=0; i<iTotalConsumosEsp; i++)
		{
			pConsumosEsp = (CencmbPptConsumosEsp)listConsumosEsp.get(i);
			strWhere="ID_CONSUMOS_ESP = " + pConsumosEsp.getIdConsumosEsp();
			listConsumosEspDat = CencmbPptConsumosEspDatos.search(conn, strWhere, "");
			iTotalConsumosEspData=listConsumosEspDat.size();
			for(int j=0; j<iTotalConsumosEspData; j++)
			{
				pConsumosEspDat = (CencmbPptConsumosEspDatos)listConsumosEspDat.get(j);
				pConsumosEspDat.delete(conn);
			}
			// The specification header goes after its detail rows.
			pConsumosEsp.delete(conn);
		}
	}
	
	/**
	 * Elimina los datos correspondientes a un presupuesto en la tabla de mix de consumos (CENCMB_PPT_MIX_CONSUMOS).
	 * @param alIdPresupuesto Identificador del cojunto de datos del presupuesto en CENCMB_PPT_PRESUPUESTOS
	 * @param conn Conexión a Base de Datos
	 * @throws SQLException Si se produce una excepción de Base de Datos
	 * @throws GcgcCorruptedRegisterException Si se produce una excepción al trabajar con las tablas que almacenan los datos correspondientes al mix.
	 */
	public static void deleteMixConsumptions(long alIdPresupuesto, Connection conn) throws SQLException, GcgcCorruptedRegisterException 
	{
		CencmbPptMixConsumos pMix=null;
		CencmbPptMixConsumosDatos pMixDat=null;
		List listMix=null;
		List listMixDat=null;
		String strWhere="";
		int iTotalMix=0;
		int iTotalMixData=0;
		
		strWhere="ID_PRESUPUESTO = " + alIdPresupuesto;
		listMix = CencmbPptMixConsumos.search(conn, strWhere, "");
		iTotalMix=listMix.size();
		for(int i=0; i<iTotalMix; i++)
		{
			pMix = (CencmbPptMixConsumos)listMix.get(i);
			strWhere="ID_MIX_CONSUMOS = " + pMix.getIdMixConsumos();
			listMixDat = CencmbPptMixConsumosDatos.search(conn, strWhere, "");
			iTotalMixData=listMixDat.size();
			for(int j=0; j<iTotalMixData; j++)
			{
				pMixDat = (CencmbPptMixConsumosDatos)listMixDat.get(j);
				pMixDat.delete(conn);
			}
			// The mix header goes after its detail rows.
			pMix.delete(conn);
		}
	}
	
	/**
	 * Elimina los datos correspondientes a un presupuesto en la tabla de valores de mercado (CENCMB_PPT_MERC_VALORES_HIST)
	 * @param alIdPresupuesto Identificador del cojunto de datos del presupuesto en CENCMB_PPT_PRESUPUESTOS
	 * @param conn Conexión a Base de Datos
	 * @throws SQLException Si se produce una excepción de Base de Datos
	 * @throws GcgcCorruptedRegisterException Si se produce una excepción al trabajar con las tablas que almacenan los datos correspondientes
	 * a los valores de mercado.
	 */
	public static void deleteMarketValues(long alIdPresupuesto, Connection conn) throws SQLException, GcgcCorruptedRegisterException 
	{
		CencmbPptMercValoresHist pMarket=null;
		List listMarket=null;
		String strWhere="";
		int iTotalMarket=0;
		
		strWhere="ID_PRESUPUESTO = " + alIdPresupuesto;
		listMarket = CencmbPptMercValoresHist.search(conn, strWhere, "");
		iTotalMarket=listMarket.size();
		// Single-level table; each market value row is deleted directly, with no detail lookup.
		for(int i=0; i<iTotalMarket; i++)
		{
			pMarket = (CencmbPptMercValoresHist)listMarket.get(i);
			strWhere="ID_PPT_MERC_VALORES_HIST = " + pMarket.getIdPptMercValoresHist();
			pMarket.delete(conn);
		}
	}
	
}
