package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/** <p>Title: Cancelar varias OT's.</p>
 *  <p>Description: Cancelar varias OT's.</p>
 */
public interface ICenManEmOtCancelUpdateRequest extends Request, IValidable
{
// read complex fields from the service artifacts
	public abstract Global getGlobal() throws InvalidRequest;
    /**
     * Lets callers test for Global without handling InvalidRequest.
     */
    public abstract boolean existsGlobal();


///////////////////////////////
// Complex structures
///////////////////////////////

	static public class __CenManEmOtCancelUpdate__ extends ExchangeStructure3
	{
		protected __CenManEmOtCancelUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// ExchangeStructure3 receives the flags in the same order as this constructor's
			// parameters. The ExchangeStructure-based classes pass them swapped.
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure complexDefinitions[] = new ExchangeStructure[]
			{
				new Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		private int nInitialComplexDefinition;

		public __CenManEmOtCancelUpdate__()
		{
			this("CenMan_Em_Ot_Cancel_Update", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * SESSION belongs to this instance. A call to writeSession replaces only the value that
		 * this instance reads.
		 */
		Session SESSION = new Session()
		{
			protected Session initialValue()
			{
				return new Session();
			}
		};

		void writeSession(Session sessionInfo)
		{
			SESSION = sessionInfo;
		}
		Session readSession()
		{
			return SESSION;
		}

		public Global getGlobal() throws InvalidRequest
		{
			return (Global)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
		/**
		 * Returns false both when Global is absent and when reading it raises InvalidRequest.
		 * Callers cannot tell these two cases apart.
		 */
		public boolean existsGlobal()
		{
			try
            {
                return getGlobal() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
		}
	}

//-----------------------------
//-----------------------------
// Request entrada
//-----------------------------
//-----------------------------
static public class Global extends ExchangeStructure3
{
	protected Global(String strName, boolean bRepeatable, boolean bMandatory)
	{
		super(strName, bRepeatable, bMandatory);
		ExchangeStructure complexDefinitions[] = new ExchangeStructure[]
		{
			new IdOtCancel()
		};
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	}
	private int nInitialComplexDefinition;

	public Global()
	{
		this("Global", false, false);
		writeArranger(new StructureArrangerNudeImpl2(this));
	}

	/**
	 * The count is the number of IdOtCancel instances. getIdOtCancel accepts indexes from 0 to
	 * this count - 1.
	 */
	public int getIdOtCancelCount() throws InvalidRequest
	{
		return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
	}
	public IdOtCancel getIdOtCancel(int nInstance) throws InvalidRequest
	{
		return (IdOtCancel)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nInstance);
	}
	/**
	 * Returns true only when at least one IdOtCancel is present. A read failure is reported as
	 * none.
	 */
	public boolean existsIdOtCancel()
	{
		try
		{
			return (getIdOtCancelCount() > 0);
		}
		catch(InvalidRequest ex)
		{
			return false;
		}
	}



///////////////////////////////
// Complex structures
///////////////////////////////

		static public class IdOtCancel extends ExchangeStructure3
		{
			protected IdOtCancel(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Getter offsets follow this order, from 0 id_ot to 6 observaciones, so inserting
				// an entry shifts every later getter. The last four entries are built without the
				// third argument, which the first three pass as true.
				ExchangeVariable simpleDefinitions[] = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("id_ot", "Id de la OT", true),
					new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true),
					new ExchangeVariable_Boolean("call_sga", "Flag para indicar si llamar a sga", true),
					new ExchangeVariable_Long("called_from_ims", "Para saber si se llama desde IMS-northgrid: valor 1"),
					new ExchangeVariable_String("cod_motivo", "C\u00f3digo del motivo de cancelaci\u00f3n"),
					new ExchangeVariable_String("motivo_cancel", "Observaciones de la cancelaci\u00f3n"),
					new ExchangeVariable_String("observaciones", "Comentarios")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			private int nInitialSimpleDefinition;

			public IdOtCancel()
			{
				// The flags pass straight through as repeatable true and mandatory false. This
				// matches the count-and-index getters in Global.
				this("IdOtCancel", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long getIdOt() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
			}
			/**
			 * Each existsX method returns true only for a non-null value. A read that raises
			 * InvalidRequest gives false, the same as an absent field.
			 */
			public boolean existsIdOt()
			{
				try
				{
					return (getIdOt() != null);
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}
			public Long getOptimistLock() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
			}
			public boolean existsOptimistLock()
			{
				try
				{
					return (getOptimistLock() != null);
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}
			public Boolean getCallSga() throws InvalidRequest
			{
				return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
			}
			public boolean existsCallSga()
			{
				try
				{
					return (getCallSga() != null);
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}
			public Long getCalledFromIms() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
			}
			public boolean existsCalledFromIms()
			{
				try
				{
					return (getCalledFromIms() != null);
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}
			public String getCodMotivo() throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
			}
			public boolean existsCodMotivo()
			{
				try
				{
					return (getCodMotivo() != null);
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}
			public String getMotivoCancel() throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
			}
			public boolean existsMotivoCancel()
			{
				try
				{
					return (getMotivoCancel() != null);
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}
			public String getObservaciones() throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
			}
			public boolean existsObservaciones()
			{
				try
				{
					return (getObservaciones() != null);
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}
		}
}
}
