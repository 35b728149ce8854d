/*
 * Describes the fields of a request that changes the quantity terms of a fuel contract. It is a
 * tree of ExchangeStructure nodes: a top node with two Long fields and five child lists, each list
 * holding repeated items. Each constructor registers its field definitions and child structures
 * with the base class and keeps the offset the base returns. Each getter reads by that offset plus
 * a fixed position, so the order of the definition arrays and the getter offsets must change
 * together. The public no-argument constructors name each node and attach a
 * StructureArrangerNudeImpl once the definitions are in place.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * The view callers read the request through; every getter can throw InvalidRequest, so callers
 * must handle it even for fields that are present.
 */
public interface IModifyContractQuantityRequest
	extends
		Request, IValidable
{
	/**
	 * The five list getters return the nested types declared below; a list and its items are read
	 * only through them.
	 */
	public com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.FuelsList getFuelsList() throws
		InvalidRequest;
	public com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.LimitsList getLimitsList() throws
		InvalidRequest;
	public com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.DesbalanceList getDesbalanceList() throws
		InvalidRequest;
	public com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.LimitsListDelete getLimitsListDelete() throws
		InvalidRequest;
	public com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.DesbalanceListDelete getDesbalanceListDelete() throws
		InvalidRequest;
	/**
	 * The names follow the fields as spelled: "n_contratos" and "optmist_lock" at this level,
	 * while the item structures use "optimist_lock".
	 */
	public Long getNContratos() throws
		InvalidRequest;
	public Long getOptmistLock() throws
		InvalidRequest;
	/**
	 * Top-level structure of the request; the getters it defines have the same signatures as the
	 * interface methods above.
	 */
	class __ModifyContractQuantity__
		extends
			ExchangeStructure
	{
		/**
		 * Offset that appendSimpleDefinitions returned for the first of this node's simple fields;
		 * the field getters add their fixed position to it.
		 */
		private int 				nInitialSimpleDefinition;
		/**
		 * Offset that appendComplexDefinitions returned for the first child list; the list getters
		 * add 0 to 4 to it.
		 */
		private int 				nInitialComplexDefinition;
		/**
		 * The flags arrive as (repeatable, mandatory) but reach the base constructor as
		 * (mandatory, repeatable), so callers must pass them in this constructor's own order.
		 */
		protected __ModifyContractQuantity__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			// Array order fixes the getter offsets: n_contratos is at +0 and optmist_lock is at
			// +1.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			{
				new ExchangeVariable_Long("n_contratos","Fuel contract",true),
				new ExchangeVariable_Long("optmist_lock","",true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// Array order fixes the list offsets: fuels +0, limits +1, desbalances +2, limits to
			// delete +3, desbalances to delete +4; reordering here without updating the getters
			// would cast the wrong child and fail.
			ExchangeStructure[] complexDefinitions =
			{
				new com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.FuelsList(),
				new com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.LimitsList(),
				new com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.DesbalanceList(),
				new com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.LimitsListDelete(),
				new com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.DesbalanceListDelete()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		/**
		 * Both flags are false, so the swap in the protected constructor makes no difference for
		 * this node.
		 */
		public __ModifyContractQuantity__()
		{
			this("modifyContractQuantity",false,false);
			// The arranger is built only after this(...) has appended every definition, so it is
			// created over the finished node.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.FuelsList getFuelsList() throws
			InvalidRequest
		{
			// readFinalStructureForRead returns the child at offset +0. It must be cast to
			// ExchangeStructure before readInstance can be called. Only instance 0 is read, so a
			// second fuelsList element would not be seen through this getter.
			return (com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.FuelsList) ((ExchangeStructure)readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance(0);
		}
		public com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.LimitsList getLimitsList() throws
			InvalidRequest
		{
			return (com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.LimitsList) ((ExchangeStructure)readFinalStructureForRead(nInitialComplexDefinition+1)).readInstance(0);
		}
		public com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.DesbalanceList getDesbalanceList() throws
			InvalidRequest
		{
			return (com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.DesbalanceList) ((ExchangeStructure)readFinalStructureForRead(nInitialComplexDefinition+2)).readInstance(0);
		}
		public com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.LimitsListDelete getLimitsListDelete() throws
			InvalidRequest
		{
			return (com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.LimitsListDelete) ((ExchangeStructure)readFinalStructureForRead(nInitialComplexDefinition+3)).readInstance(0);
		}
		public com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.DesbalanceListDelete getDesbalanceListDelete() throws
			InvalidRequest
		{
			return (com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.DesbalanceListDelete) ((ExchangeStructure)readFinalStructureForRead(nInitialComplexDefinition+4)).readInstance(0);
		}
		public Long getNContratos() throws
			InvalidRequest
		{
			// simpleDefinitions here is the inherited field, not the constructor's local array.
			// Index nInitialSimpleDefinition+0 therefore points at n_contratos only while the
			// constructor keeps that field first.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
		}
		public Long getOptmistLock() throws
			InvalidRequest
		{
			// Position +1 is optmist_lock, the second entry registered in the constructor.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
		}
	}
	
	/**
	 * Container for the fuel items; it has no simple fields, only one repeatable child definition.
	 */
	class FuelsList
		extends
			ExchangeStructure
	{
		/**
		 * Offset of the single Fuel child definition; every read adds 0 to it.
		 */
		private int nInitialComplexDefinition;
		protected FuelsList(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions =
			{
				new com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.FuelsList.Fuel()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public FuelsList()
		{
			// Named "fuelsList" with both flags false, matching the list instance that the parent
			// reads at its offset +0.
			this("fuelsList",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public int getFuelCount() throws
			InvalidRequest
		{
			// Number of Fuel instances received. Callers loop n from 0 to this count minus one and
			// pass n to getFuel; zero means the list came without items.
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
		public com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.FuelsList.Fuel getFuel(int n) throws
			InvalidRequest
		{
			// Returns the n-th Fuel; n must lie in the range given by getFuelCount.
			return (com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.FuelsList.Fuel)((ExchangeStructure)readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance(n);
		}
		/**
		 * Static, so it holds no reference to an enclosing FuelsList.
		 */
		public static class Fuel
			extends
				ExchangeStructure
		{
			private int 				nInitialSimpleDefinition;
			protected Fuel(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);
				// Three Long fields at offsets +0, +1 and +2, in the order of the getters below.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("n_contratos_comb","Identificador del combustible",true),
					new ExchangeVariable_Long("optimist_lock","Bloqueo optimista", true),
					new ExchangeVariable_Long("completo","",true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public Fuel()
			{
				// ("fuel", false, true) hands the base true before false because of the flag swap,
				// which differs from the all-false list containers.
				this("fuel",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			public Long getNContratosComb() throws
				InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
			}
			public Long getOptimistLock() throws
				InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
			}
			public Long getCompleto() throws
				InvalidRequest
			{
				// Position +2, the third and last entry; completo is read as a Long like the other
				// two.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
			}
		}				
	}

	/**
	 * Same shape as FuelsList, but its single repeatable child is LimitsList.Limit.
	 */
	class LimitsList
		extends
			ExchangeStructure
	{
		private int nInitialComplexDefinition;
		protected LimitsList(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions =
			{
				new com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.LimitsList.Limit()
			};	
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public LimitsList()
		{
			this("limitsList",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public int getLimitCount() throws
			InvalidRequest
		{
			// Count of Limit items; use it to bound the index passed to getLimit.
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
		public com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.LimitsList.Limit getLimit(int n) throws
			InvalidRequest
		{
			return (com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.LimitsList.Limit)((ExchangeStructure)readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance(n);
		}
		/**
		 * One limit entry with 22 simple fields, the widest item in this request.
		 */
		public static class Limit
			extends
				ExchangeStructure
		{
			private int 				nInitialSimpleDefinition;
			protected Limit(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);
				// Each getter's cast must match the variable type declared here. For example,
				// cod_formula at +3 is a Double, so getCodFormula casts to Double; changing a type
				// here without changing its getter fails at the cast.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("n_contratos_comb","",true),
					new ExchangeVariable_String("cod_tipo_limite","",true),
					new ExchangeVariable_Long("cod_unidad","",true),
					new ExchangeVariable_Double("cod_formula",""),
					new ExchangeVariable_Double("valor",""),
					new ExchangeVariable_String("cod_periodo","",true),
					new ExchangeVariable_String("cod_tipo_penaliz","",true),
					new ExchangeVariable_String("cod_condicion","",true),
					new ExchangeVariable_Double("val_max",""),
					new ExchangeVariable_Double("val_min",""),
					new ExchangeVariable_Long("n_contcant_limites",""),
					new ExchangeVariable_Long("optimist_lock",""),					
					new ExchangeVariable_String("action","",true),
					new ExchangeVariable_String("codigo","Codigo para el Limite de Cantidad o Clausula ToP",true),
					new ExchangeVariable_Double("cod_formula_cantidad","Cantidad a pagar por Limite Cantidad o Clausula ToP",true),
					new ExchangeVariable_String("vigencia_derechos_top","Vigencia para ejercer derechos sobre Clausula ToP"),
					new ExchangeVariable_String("cod_vigencia_make_up","Vigencia para ejercer los derechos Carry Forward de las Clausulas ToP"),
					new ExchangeVariable_String("cod_vigencia_carry_forward","Vigencia para ejercer los derechos Make Up de las Clausulas ToP"),
					new ExchangeVariable_String("tipo_recuperacion","Tipo recuperacion derechos tras ejecutar Clausula ToP"),
					new ExchangeVariable_Double("valor_recuperacion","Valor recuperacion derechos tras ejecutar Clausula ToP"),
					new ExchangeVariable_Double("cod_formula_recuperacion","Valor recuperacion derechos tras ejecutar Clausula ToP"),
					new ExchangeVariable_String("reparto_us","Clausula ToP asociada a Unidad de Suministro")
				};
				// Stored offset is the base for positions +0 through +21 used by the getters
				// below.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}			
			public Limit()
			{
				this("limit",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			public Long getNContratosComb() throws
				InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
			}
			public String getCodTipoLimite() throws
				InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
			}
			public Long getCodUnidad() throws
				InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
			}
			public Double getCodFormula() throws
				InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
			}
			public Double getValor() throws
				InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
			}
			public String getCodPeriodo() throws
				InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
			}
			public String getCodTipoPenaliz() throws
				InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
			}
			public String getCodCondicion() throws
				InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
			}
			public Double getValMax() throws
				InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);
			}
			public Double getValMin() throws
				InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false);
			}
			public Long getNContcantLimites() throws
				InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false);
			}
			public Long getOptimistLock() throws
				InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false);
			}
			public String getAction() throws
				InvalidRequest			
			{
				// Position +12 is the action string; it is read as a plain String.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false);
			}
			public String getCodigo() throws
			InvalidRequest			
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false);
			}
			/**
			 * Position +14 is cod_formula_cantidad, declared as Double.
			 */
			public Double getCodFormulaCantidad() throws
			InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false);
			}
			public String getVigenciaDerechosTop() throws
			InvalidRequest			
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false);
			}
			public String getCodVigenciaMakeUp() throws
			InvalidRequest			
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false);
			}
			public String getCodVigenciaCarryForward() throws
			InvalidRequest			
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17],false);
			}
			public String getTipoRecuperacion() throws
			InvalidRequest			
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18],false);
			}
			public Double getValorRecuperacion() throws
			InvalidRequest			
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+19],false);
			}
			public Double getCodFormulaRecuperacion() throws
			InvalidRequest			
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+20],false);
			}
			public String getRepartoUs() throws
			InvalidRequest			
			{
				// Position +21, the last definition; a new field appended to the array would take
				// +22.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+21],false);
			}
		}
	}
	
	
	/**
	 * Same pattern as the other lists, holding repeatable Desbalance items.
	 */
	class DesbalanceList
		extends 
			ExchangeStructure
	{
		private int nInitialComplexDefinition;
		protected DesbalanceList(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions =
			{
				new com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.DesbalanceList.Desbalance()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public DesbalanceList()
		{
			this("desbalanceList",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public int getDesbalanceCount() throws
			InvalidRequest
		{
			// Count of Desbalance items; it bounds the index passed to getDesbalance.
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}		
		public com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.DesbalanceList.Desbalance getDesbalance(int n) throws
			InvalidRequest
		{
			return (com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.DesbalanceList.Desbalance)((ExchangeStructure)readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance(n);
		}		
		
		/**
		 * One imbalance entry with ten simple fields at offsets +0 to +9.
		 */
		public static class Desbalance
			extends 
				ExchangeStructure
		{
			private int 				nInitialSimpleDefinition;
			protected Desbalance(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);
				// Unlike Limit, whose cod_formula is a Double, the formula codes here
				// (cod_formula_precio, cod_formula_desbalance) are declared Long, and the getters
				// at +5 and +6 cast to Long to match.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("n_contratos_comb","",true),
					new ExchangeVariable_String("cod_desbalance","",true),					
					new ExchangeVariable_String("cod_periodicidad","",true),
					new ExchangeVariable_String("cod_tipo_penaliz","",true),
					new ExchangeVariable_Double("valor_precio",""),
					new ExchangeVariable_Long("cod_formula_precio",""),
					new ExchangeVariable_Long("cod_formula_desbalance",""),
					new ExchangeVariable_Long("cod_unidad",""),
					new ExchangeVariable_Long("optimist_lock","",true),
					new ExchangeVariable_Long("n_cont_desbalances","")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	
			}			
			public Desbalance()
			{
				// Same flag values as Fuel and Limit: false then true, which reach the base as
				// true then false.
				this("desbalance",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public Long getNContratosComb() throws
				InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
			}

			public String getCodDesbalance() throws
				InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
			}			
			public String getCodPeriodicidad() throws
				InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
			}
			public String getCodTipoPenaliz() throws
				InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
			}			
			public Double getValorPrecio() throws
				InvalidRequest
			{
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
			}
			public Long getCodFormulaPrecio() throws
				InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
			}
			public Long getCodFormulaDesbalance() throws
				InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
			}
			public Long getCodUnidad() throws
				InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
			}
			public Long getOptimistLock() throws
				InvalidRequest
			{
				// Position +8 is optimist_lock; its definition is the only one after the first
				// four that carries the extra true argument.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);
			}
			public Long getNContDesbalances() throws
				InvalidRequest			
			{
				// Position +9, the last definition, is n_cont_desbalances; the delete variant
				// below identifies its items by the same field name.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false);
			}
		}
	}
	
	/**
	 * Lists limits to remove. Each item carries only n_contcant_limites and optimist_lock, the
	 * same names that LimitsList.Limit holds at +10 and +11.
	 */
	class LimitsListDelete
		extends
			ExchangeStructure
	{
		private int nInitialComplexDefinition;
		protected LimitsListDelete(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions =
			{
				new com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.LimitsListDelete.Limit()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public LimitsListDelete()
		{
			this("limitsListDelete",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public int getLimitCount() throws
			InvalidRequest
		{
			// Number of limits to delete; zero when the list arrives empty.
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
		public com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.LimitsListDelete.Limit getLimit(int n) throws
			InvalidRequest
		{
			return (com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.LimitsListDelete.Limit)((ExchangeStructure)readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance(n);
		}
	
		/**
		 * A separate type from LimitsList.Limit, although both share the simple name and the
		 * exchange name "limit"; the fully qualified names elsewhere keep the two apart.
		 */
		public static class Limit
			extends
				ExchangeStructure
		{
			private int 				nInitialSimpleDefinition;
			protected Limit(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);
				// Two Long fields: the limit key at +0 and its lock value at +1.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("n_contcant_limites","",true),
					new ExchangeVariable_Long("optimist_lock","", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public Limit()
			{
				this("limit",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			public Long getNContcantLimites() throws
				InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
			}
			public Long getOptimistLock() throws
				InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
			}
		}
	}
	
	/**
	 * Lists imbalances to remove, built like LimitsListDelete with its own Desbalance item type.
	 */
	class DesbalanceListDelete
		extends
			ExchangeStructure
	{
		private int nInitialComplexDefinition;
		protected DesbalanceListDelete(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions =
			{
				new com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.DesbalanceListDelete.Desbalance()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public DesbalanceListDelete()
		{
			// Its exchange name is the only list name here that starts with an upper-case letter.
			this("DesbalanceListDelete",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public int getDesbalanceCount() throws
			InvalidRequest
		{
			// Number of Desbalance items to delete; it bounds the index for getDesbalance.
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
		public com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.DesbalanceListDelete.Desbalance getDesbalance(int n) throws
			InvalidRequest
		{
			return (com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest.DesbalanceListDelete.Desbalance)((ExchangeStructure)readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance(n);
		}
	
		/**
		 * A two-field item, distinct from DesbalanceList.Desbalance despite the shared simple name
		 * and the exchange name "desbalance".
		 */
		public static class Desbalance
			extends
				ExchangeStructure
		{
			private int 				nInitialSimpleDefinition;
			protected Desbalance(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("n_cont_desbalances","",true),
					new ExchangeVariable_Long("optimist_lock","", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}			
			public Desbalance()
			{
				this("desbalance",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			public Long getNContDesbalances() throws
				InvalidRequest
			{
				// Position +0 is the imbalance key n_cont_desbalances.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
			}
			public Long getOptimistLock() throws
				InvalidRequest
			{
				// Position +1 is optimist_lock, the last field registered for this item.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
			}
		}		
	}
}
