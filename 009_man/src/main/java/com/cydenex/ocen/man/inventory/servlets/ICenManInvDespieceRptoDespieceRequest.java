/*
 * Declares the request layout that a servlet reads when it receives the spare-part breakdown of
 * one inventory element. The layout is a root structure holding a single header and a single
 * DespieceGlobal container, and the container holds repeatable Despiece rows. Each constructor
 * registers its child definitions in a fixed order and keeps the base index that the registration
 * call returns. Each getter reads at that base plus a constant offset, so the offsets depend on
 * the order of the definition arrays. Each exists method calls the matching getter and turns an
 * InvalidRequest into false instead of propagating it.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManInvDespieceRptoDespieceRequest extends Request, IValidable
{
	/**
	 * Getters throw InvalidRequest when the value cannot be read, while the paired exists methods
	 * report the same failure as false.
	 */
	public Header getHeader() throws InvalidRequest;
	public boolean existsHeader();

	public DespieceGlobal getDespieceGlobal() throws InvalidRequest;
	public boolean existsDespieceGlobal();


	/**
	 * The root of the request tree, named "CenManInvDespieceRptoDespiece", with Header at complex
	 * offset 0 and DespieceGlobal at offset 1.
	 */
	public class __CenManInvDespieceRptoDespiece__ extends ExchangeStructure3
	{

		/**
		 * The base index returned by appendComplexDefinitions; getHeader adds 0 and
		 * getDespieceGlobal adds 1 to it.
		 */
		private int nInitialComplexDefinition;

		/**
		 * A static field, so one Session value is shared by every instance of this class and not
		 * kept per object.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue()
			{
				return new Session();
			}
		};

		/**
		 * The order of the array fixes the offsets used by the getters, so inserting or reordering
		 * entries here shifts which structure each getter casts.
		 */
		protected __CenManInvDespieceRptoDespiece__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new Header(),
				new DespieceGlobal(),
			};
			// The returned index is stored because earlier registrations may already occupy lower
			// slots, so the getters must not assume they start at zero.
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}

		public __CenManInvDespieceRptoDespiece__()
		{
			this("CenManInvDespieceRptoDespiece", false, false);
			// The arranger is installed only by the no-argument constructor, after the protected
			// constructor has registered the child definitions.
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Replaces the shared static Session, so the change is seen by every instance of this
		 * class, not just this one.
		 */
		void writeSession(Session session)
		{
			__CenManInvDespieceRptoDespiece__.SESSION = session;
		}

		Session readSession()
		{
			return __CenManInvDespieceRptoDespiece__.SESSION;
		}

		public Header getHeader() throws InvalidRequest
		{
			// Reads instance 0 only, because Header is built with bRepeatable false and a single
			// header per request is expected.
			return (Header)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * Returns false both when the header is absent (null) and when reading it throws
		 * InvalidRequest, so callers cannot tell the two cases apart.
		 */
		public boolean existsHeader()
		{
			try
			{
				return this.getHeader() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public DespieceGlobal getDespieceGlobal() throws InvalidRequest
		{
			// Offset 1 follows Header in the constructor's array; the result is cast to
			// DespieceGlobal, so a mismatch in order would fail with a ClassCastException.
			return (DespieceGlobal)this.readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
		}

		public boolean existsDespieceGlobal()
		{
			try
			{
				return this.getDespieceGlobal() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
	}

	/**
	 * The request header, registered under the name "header", with four simple fields:
	 * id_secuencial_inventario, id_rpto, desglose_piezas and optimist_lock_man at offsets 0 to 3.
	 */
	public class Header extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;

		protected Header(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// Array positions become the offsets used below; for example desglose_piezas sits at
			// position 2, so getDesglosePiezas reads base plus 2.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			{
				new ExchangeVariable_Long("id_secuencial_inventario", "Id del elemento físico", true),
				new ExchangeVariable_Long("id_rpto", "Id del repuesto asociado"),
				new ExchangeVariable_String("desglose_piezas", "Descripción del campo desglose_piezas"),
				new ExchangeVariable_Long("optimist_lock_man", "Optimist Lock de la tabla CenmanInvMantenimiento", true),
			};
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}

		public Header()
		{
			this("header", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public Long getIdSecuencialInventario() throws InvalidRequest
		{
			// Each getter casts the stored value to the Java type of its declared variable (Long
			// here); changing a declaration's type without changing the cast would break the read.
			return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}

		public boolean existsIdSecuencialInventario()
		{
			try
			{
				return this.getIdSecuencialInventario() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Long getIdRpto() throws InvalidRequest
		{
			return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
		}

		public boolean existsIdRpto()
		{
			try
			{
				return this.getIdRpto() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getDesglosePiezas() throws InvalidRequest
		{
			return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
		}

		public boolean existsDesglosePiezas()
		{
			try
			{
				return this.getDesglosePiezas() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Long getOptimistLockMan() throws InvalidRequest
		{
			// Offset 3 is the last header field, optimist_lock_man.
			return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
		}

		public boolean existsOptimistLockMan()
		{
			try
			{
				return this.getOptimistLockMan() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
	}

	/**
	 * Holds the list of breakdown rows: one complex child, Despiece, at offset 0, read through a
	 * count plus an indexed getter instead of a single instance.
	 */
	public class DespieceGlobal extends ExchangeStructure3
	{

		private int nInitialComplexDefinition;

		protected DespieceGlobal(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new Despiece(),
			};
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}

		public DespieceGlobal()
		{
			this("DespieceGlobal", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getDespieceCount() throws InvalidRequest
		{
			// Counts the instances of the repeatable Despiece structure, read from the same slot
			// that getDespiece uses, so the two stay consistent.
			return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Reads the n-th row from the same structure whose size getDespieceCount reports.
		 */
		public Despiece getDespiece(int n) throws InvalidRequest
		{
			return (Despiece)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(n);
		}

		/**
		 * Unlike the other exists methods, this tests count greater than zero, so an empty list
		 * reports false just as a read failure does.
		 */
		public boolean existsDespiece()
		{
			try
			{
				return this.getDespieceCount() > 0;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}


		/**
		 * One breakdown row, built with bRepeatable true so several rows can appear under
		 * DespieceGlobal.
		 */
		public static class Despiece extends ExchangeStructure3
		{

			private int nInitialSimpleDefinition;

			protected Despiece(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Thirteen fields with offsets 0 to 12 in this order; cantidad at offset 5 is the
				// only Double, and the remaining fields are Long or String.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("id_despiece", "Id del despiece", true),
					new ExchangeVariable_Long("id_rpto", "Id del repuesto asociado"),
					new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true),
					new ExchangeVariable_String("des_despiece", "Descripción del repuesto"),
					new ExchangeVariable_String("des_despiece_alt", "Descripción manual del repuesto"),
					new ExchangeVariable_Double("cantidad", "Número de unidades del repuesto en el despiece"),
					new ExchangeVariable_Long("flg_manual", "Indica si el despiece es manual o no"),
					new ExchangeVariable_String("plano_rpto", "Plano rpto"),
					new ExchangeVariable_String("posicion", "Posicion"),
					new ExchangeVariable_String("cod_fabricante", "Cod fabricante"),
					new ExchangeVariable_String("ref_fabricante", "Ref fabricante"),
					new ExchangeVariable_String("observaciones", "Observaciones"),
					new ExchangeVariable_String("cod_centro", "Centro"),
				};
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}

			public Despiece()
			{
				this("Despiece", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long getIdDespiece() throws InvalidRequest
			{
				return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
			}

			public boolean existsIdDespiece()
			{
				try
				{
					return this.getIdDespiece() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getIdRpto() throws InvalidRequest
			{
				return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
			}

			public boolean existsIdRpto()
			{
				try
				{
					return this.getIdRpto() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getOptimistLock() throws InvalidRequest
			{
				return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
			}

			public boolean existsOptimistLock()
			{
				try
				{
					return this.getOptimistLock() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public String getDesDespiece() throws InvalidRequest
			{
				return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
			}

			public boolean existsDesDespiece()
			{
				try
				{
					return this.getDesDespiece() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public String getDesDespieceAlt() throws InvalidRequest
			{
				return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
			}

			public boolean existsDesDespieceAlt()
			{
				try
				{
					return this.getDesDespieceAlt() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public Double getCantidad() throws InvalidRequest
			{
				// Returns the unit count as a Double, so fractional quantities can be carried;
				// null means the field was not sent.
				return (Double)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
			}

			public boolean existsCantidad()
			{
				try
				{
					return this.getCantidad() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public Long getFlgManual() throws InvalidRequest
			{
				return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
			}

			public boolean existsFlgManual()
			{
				try
				{
					return this.getFlgManual() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public String getPlanoRpto() throws InvalidRequest
			{
				return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
			}

			public boolean existsPlanoRpto()
			{
				try
				{
					return this.getPlanoRpto() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public String getPosicion() throws InvalidRequest
			{
				return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
			}

			public boolean existsPosicion()
			{
				try
				{
					return this.getPosicion() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public String getCodFabricante() throws InvalidRequest
			{
				return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
			}

			public boolean existsCodFabricante()
			{
				try
				{
					return this.getCodFabricante() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public String getRefFabricante() throws InvalidRequest
			{
				return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
			}

			public boolean existsRefFabricante()
			{
				try
				{
					return this.getRefFabricante() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public String getObservaciones() throws InvalidRequest
			{
				return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
			}

			public boolean existsObservaciones()
			{
				try
				{
					return this.getObservaciones() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public String getCodCentro() throws InvalidRequest
			{
				// Offset 12 is the final entry, cod_centro, in the thirteen-field array.
				return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], false);
			}

			public boolean existsCodCentro()
			{
				try
				{
					return this.getCodCentro() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}
		}

	}

}
