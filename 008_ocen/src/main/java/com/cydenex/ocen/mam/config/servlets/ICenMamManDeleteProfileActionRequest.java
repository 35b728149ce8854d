package com.cydenex.ocen.mam.config.servlets;

/**
 * Request contract for deleting profile actions. getProfileActionList is its only declared
 * accessor.
 */
public interface ICenMamManDeleteProfileActionRequest extends isf.servlets.Request, isf.servlets.IValidable {

	/**
	 * Holds the profile_action entries. As an interface member it is implicitly public and static.
	 */
	class ProfileActionList extends isf.servlets.ExchangeStructure {
		private int nInitialComplexDefinition;


		/**
		 * Setter constructor para la colecci\u00f3n
		 *
		 * @param strName Nombre que tendr\u00e1 la clase
		 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
		 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
		 *
		 */
		protected ProfileActionList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The base constructor receives mandatory before repeatable, the reverse of this
			// constructor's parameter order.
			super( strName, bMandatory, bRepeatable);
			isf.servlets.ExchangeStructure cdStructureDefinitions[] = new isf.servlets.ExchangeStructure[1];
			cdStructureDefinitions[0] = new ProfileAction();

			nInitialComplexDefinition = appendComplexDefinitions(cdStructureDefinitions);
		}

		/**
		 * Getter constructor para la el interfaz
		 */
		public ProfileActionList()
		{
			this("profile_action_list", false, false);

			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

			/**
		 * Obtiene el profile_action indicado
		 *
		 * @category getter
		 * @return ICenMamManDeleteProfileActionRequest.ProfileActionList.ProfileAction
		 */
		public ProfileAction getProfileAction(int pFieldIndex)
		throws isf.servlets.InvalidRequest
		{
			ProfileAction ret = null;
			// pFieldIndex selects one entry, so bound it with getProfileActionCount().
			ret = (ProfileAction) ((  ProfileAction) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(pFieldIndex));
			return ret;
		}
		public int getProfileActionCount()
		throws isf.servlets.InvalidRequest
		{
			// Number of profile_action entries received. Loop from 0 up to this value when calling
			// getProfileAction.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
			

		public static class ProfileAction extends isf.servlets.ExchangeStructure {
			private int nInitialSimpleDefinition;


			/**
			 * Setter constructor para la colecci\u00f3n
			 *
			 * @param strName Nombre que tendr\u00e1 la clase
			 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
			 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
			 *
			 */
			protected ProfileAction(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super( strName, bMandatory, bRepeatable);
				// Order fixes the getter offsets: id_action is at + 0 and optimist_lock at + 1,
				// both Long.
				isf.servlets.ExchangeVariable evDefinitions[] = new isf.servlets.ExchangeVariable[2];
				evDefinitions[0] = new isf.servlets.ExchangeVariable_Long("id_action","", true);
				evDefinitions[1] = new isf.servlets.ExchangeVariable_Long("optimist_lock","", true);

				nInitialSimpleDefinition = appendSimpleDefinitions(evDefinitions);
			}

			/**
			 * Getter constructor para la el interfaz
			 */
			public ProfileAction()
			{
				// Declared mandatory through the third argument and not repeatable through the
				// second.
				this("profile_action", false, true);

				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}
			
			/**
			 * Obtiene el id_action
			 *
			 * @category getter
			 * @return java.lang.Long
			 */
			public java.lang.Long getIdAction()
			throws isf.servlets.InvalidRequest
			{
				java.lang.Long ret = null;
				// The Long cast matches the ExchangeVariable_Long declared at slot 0.
				ret = (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				return ret;
			}

			/**
			 * Obtiene el optimist_lock
			 *
			 * @category getter
			 * @return java.lang.Long
			 */
			public java.lang.Long getOptimistLock()
			throws isf.servlets.InvalidRequest
			{
				java.lang.Long ret = null;
				ret = (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				return ret;
			}
  
  		}
  	}
			  

	/**
	 * Root structure named CenMam_man_delete_profile_action. It holds one ProfileActionList, read
	 * at offset + 0.
	 */
	public class __CenMamManDeleteProfileAction__ extends isf.servlets.ExchangeStructure {
		private int nInitialComplexDefinition;


		/**
		 * Setter constructor para la colecci\u00f3n
		 *
		 * @param strName Nombre que tendr\u00e1 la clase
		 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
		 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
		 *
		 */
		protected __CenMamManDeleteProfileAction__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super( strName, bMandatory, bRepeatable);
			isf.servlets.ExchangeStructure cdStructureDefinitions[] = new isf.servlets.ExchangeStructure[1];
			cdStructureDefinitions[0] = new ProfileActionList();

			nInitialComplexDefinition = appendComplexDefinitions(cdStructureDefinitions);
		}

		/**
		 * Getter constructor para la el interfaz
		 */
		public __CenMamManDeleteProfileAction__()
		{
			this("CenMam_man_delete_profile_action", false, false);

			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

			/**
		 * Obtiene la estructura profile_action_list
		 *
		 * @category getter
		 * @return ICenMamManDeleteProfileActionRequest.ProfileActionList
		 */
		public ProfileActionList getProfileActionList()
		throws isf.servlets.InvalidRequest
		{
			ProfileActionList ret = null;
			// Reads the first instance of the list block, and that instance holds every
			// profile_action entry.
			ret = (ProfileActionList) ((  ProfileActionList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
			return ret;
		}
			  

	}

	/**
	 * Obtiene la estructura profile_action_list
	 *
	 * @category field_accessor
	 */
	public ProfileActionList getProfileActionList()
	throws isf.servlets.InvalidRequest;

}
