/*
 * Builds the result of a user mail update: a root structure holding a repeatable list of
 * UpdateUserMail entries, each with seven named fields. A caller creates an UpdateUserMail, fills
 * it through its setters and hands it to addUpdateUserMail on the root, which can also remove an
 * entry by position. Every write, whether of a field or of a list entry, is immediately followed
 * by an update call on the same definition, and the two calls always appear together.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiUpdateUserMailResult extends Result, IValidable
{
	// Metodos de escritura
	public void addUpdateUserMail(UpdateUserMail UpdateUserMail) throws InvalidResult;

	public void removeUpdateUserMail(int index) throws InvalidResult;


	public static class __CenBdiUpdateUserMail__ extends ExchangeStructure
	{
		/**
		 * Offset returned by appendComplexDefinitions. The UpdateUserMail list is the only
		 * definition appended, so it is found at this offset plus 0.
		 */
		private int nInitialComplexDefinition;

		protected __CenBdiUpdateUserMail__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] =
				{
					new UpdateUserMail() 
				};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Java runs the delegated constructor first, so the definitions are already appended when
		 * the arranger is installed. Both flags are false for the root.
		 */
		public __CenBdiUpdateUserMail__()
		{
			this("CenBdiUpdateUserMail", false, false);			
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Adds through the writer view of the list definition, then refreshes that same
		 * definition; a failure in either call surfaces as InvalidResult.
		 */
		public void addUpdateUserMail(UpdateUserMail UpdateUserMail) throws InvalidResult
		{
			((ExchangeStructure.Writer)this.readFinalStructureForWrite(nInitialComplexDefinition+0)).addInstance(UpdateUserMail);
			this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition+0]);
		}

		/**
		 * Removes by position, followed by the same refresh as the add; how an out-of-range index
		 * is handled is left to removeInstance.
		 */
		public void removeUpdateUserMail(int index) throws InvalidResult
		{
			((ExchangeStructure.Writer)this.readFinalStructureForWrite(nInitialComplexDefinition+0)).removeInstance(index);
			this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition+0]);
		}


	}

	/**
	 * Each setter addresses its field as the offset plus its position in the array below, from 0
	 * for Id_Correo_Electronico to 6 for User_Id. Reordering the array without changing the
	 * setters would send values to the wrong field.
	 */
	public static class UpdateUserMail extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected UpdateUserMail(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable simpleDefinitions[] =
				{
					new ExchangeVariable_Long("Id_Correo_Electronico","Contiene el Id del Usuario", true),
					new ExchangeVariable_Long("Optimist_Lock","Contiene un numero de control de actualizaci\u00f3n", true),
					new ExchangeVariable_String("Cod_Usuario","Contiene el login_name del usuario, si es un usuario del sistema, o un secuencial, si es externo.", true),
					new ExchangeVariable_String("Nombre_Usuario","Contiene el Nombre del Usuario", true),
					new ExchangeVariable_String("Direccion_Correo","Contiene la Direcci\u00f3n de Correo del Usuario", true),
					new ExchangeVariable_String("Privado","Indica si el Usuario es Privado", true),
					new ExchangeVariable_Long("User_Id","Contiene el usuario due\u00f1o del Usuario.", true)
				};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public UpdateUserMail()
		{
			// Unlike the root, both flags are true here.
			this("UpdateUserMail", true, true);			
			writeArranger(new StructureArrangerNudeImpl(this));
		}


		/**
		 * The long is boxed before writing, while the String setters pass their argument
		 * unchanged, null included.
		 */
		public void setIdCorreoElectronico(long Id_Correo_Electronico) throws InvalidResult
		{
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], new Long(Id_Correo_Electronico));
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
		public void setOptimistLock(long Optimist_Lock) throws InvalidResult
		{
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], new Long(Optimist_Lock));
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
		public void setCodUsuario(String Cod_Usuario) throws InvalidResult
		{
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], Cod_Usuario);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
		}
		public void setNombreUsuario(String Nombre_Usuario) throws InvalidResult
		{
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], Nombre_Usuario);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
		}
		public void setDireccionCorreo(String Direccion_Correo) throws InvalidResult
		{
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], Direccion_Correo);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
		}
		public void setPrivado(String Privado) throws InvalidResult
		{
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], Privado);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
		}
		public void setUserId(long User_Id) throws InvalidResult
		{
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], new Long(User_Id));
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
		}
	}
}
