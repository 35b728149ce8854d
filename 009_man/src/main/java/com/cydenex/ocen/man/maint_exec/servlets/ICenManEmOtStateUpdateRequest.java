/*
 * Defines the request for an OT state update. The top-level "CenManEmOtStateUpdate" structure
 * holds a repeatable "Ot_Data" substructure, and each entry carries six typed fields. The
 * constructors register their definitions with the ExchangeStructure3 base and keep the index
 * where their block starts, and every accessor offsets from that index. A caller reads
 * getOtDataCount, fetches each entry with getOtData, and then reads its fields, using the exists
 * methods to test presence without handling InvalidRequest.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManEmOtStateUpdateRequest
extends Request, IValidable
{
	public int getOtDataCount() throws InvalidRequest;
	public OtData getOtData(int nIndex) throws InvalidRequest;
	public boolean existsOtData();

	class __CenManEmOtStateUpdate__
	extends ExchangeStructure3
	{
		/**
		 * Base index returned by appendComplexDefinitions. The single OtData slot sits at offset 0
		 * from it.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Static, so one Session is shared by every instance, and writeSession replaces it for all
		 * of them. The anonymous subclass makes initialValue return a fresh Session.
		 */
		static Session SESSION = new Session(){protected Session initialValue() { return new Session(); }};
		/**
		 * Only this constructor registers definitions. The public one adds the arranger
		 * afterwards, so a subclass that calls this constructor directly must write its own
		 * arranger.
		 */
		protected __CenManEmOtStateUpdate__(String sName_, boolean bRequiresNumber_, boolean bIsOptional_)
		{
			super(sName_, bRequiresNumber_, bIsOptional_);

			ExchangeStructure[] asInterface_ = new ExchangeStructure[1];
			asInterface_[0] = new OtData();

			nInitialComplexDefinition = appendComplexDefinitions(asInterface_);
		}

		public __CenManEmOtStateUpdate__()
		{
			this("CenManEmOtStateUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session o) { SESSION = o; }
		Session readSession() { return SESSION; }

		public int getOtDataCount()
		throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public OtData getOtData(int nIndex_)
		throws InvalidRequest
		{
			return (OtData) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex_);
		}

		public boolean existsOtData()
		{
			// An InvalidRequest counts as absence, so false covers both zero entries and an
			// unreadable structure. Call getOtDataCount when the two must be told apart.
			try { return getOtDataCount() > 0; }
			catch (InvalidRequest se_) { return false; }
		}

	}

	class OtData
	extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;

		protected OtData(String sName_, boolean bRequiresNumber_, boolean bIsOptional_)
		{
			super(sName_, bRequiresNumber_, bIsOptional_);

			// The order of these slots fixes the getter offsets: id_ot 0, optimist_lock 1,
			// cod_motivo 2, cancelar_ot 3, motivo_cancelacion 4, usuario_pda 5. Inserting or
			// reordering an entry shifts every one of them.
			ExchangeVariable[] asInterface_ = new ExchangeVariable[6];
			asInterface_[0] = new ExchangeVariable_Long("id_ot", "Id_Ot", true);
			asInterface_[1] = new ExchangeVariable_Long("optimist_lock", "Optimist_lock", true);
			asInterface_[2] = new ExchangeVariable_String("cod_motivo", "Cod_Motivo", true);
			// Its description gives the values: "1" when saving the observations and reason for a
			// cancelled OT, "0" to move it to another state.
			asInterface_[3] = new ExchangeVariable_String("cancelar_ot", "1 si se llama para guardar las observaciones y motivo de ot cancelada, 0 para pasar a otro esado");
			asInterface_[4] = new ExchangeVariable_String("motivo_cancelacion", "Comentarios de la cancelación");
			asInterface_[5] = new ExchangeVariable_Long("usuario_pda", "Usuario de PDA");

			// If this returned 4, getCancelarOt would read simpleDefinitions[7].
			nInitialSimpleDefinition = appendSimpleDefinitions(asInterface_);
		}

		public OtData()
		{
			this("Ot_Data", true, false);

			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public Long getIdOt()
		throws InvalidRequest
		{
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public boolean existsIdOt()
		{
			// A null value and an InvalidRequest both give false, so an unset field cannot be told
			// from a read failure. Every exists method below follows the same rule.
			try { return getIdOt() != null; }
			catch (InvalidRequest se_) { return false; }
		}

		public Long getOptimistLock()
		throws InvalidRequest
		{
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsOptimistLock()
		{
			try { return getOptimistLock() != null; }
			catch (InvalidRequest se_) { return false; }
		}

		public String getCodMotivo()
		throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public boolean existsCodMotivo()
		{
			try { return getCodMotivo() != null; }
			catch (InvalidRequest se_) { return false; }
		}

		public String getCancelarOt()
		throws InvalidRequest
		{
			// Returned as a String, so "1" and "0" must be compared as text.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public boolean existsCancelarOt()
		{
			try { return getCancelarOt() != null; }
			catch (InvalidRequest se_) { return false; }
		}

		public String getMotivoCancelacion()
		throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public boolean existsMotivoCancelacion()
		{
			try { return getMotivoCancelacion() != null; }
			catch (InvalidRequest se_) { return false; }
		}

		public Long getUsuarioPda()
		throws InvalidRequest
		{
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		public boolean existsUsuarioPda()
		{
			try { return getUsuarioPda() != null; }
			catch (InvalidRequest se_) { return false; }
		}

	}
}
