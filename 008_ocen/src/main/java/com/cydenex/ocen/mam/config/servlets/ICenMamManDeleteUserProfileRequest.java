package com.cydenex.ocen.mam.config.servlets;

/**
 * Request contract for deleting user profiles. getUserProfileList is its only declared accessor.
 */
public interface ICenMamManDeleteUserProfileRequest extends isf.servlets.Request, isf.servlets.IValidable {

	/**
	 * Holds the user_profile entries. As an interface member it is implicitly public and static.
	 */
	class UserProfileList extends isf.servlets.ExchangeStructure {
		private int nInitialComplexDefinition;


		/**
		 * Setter constructor para la colecci\u00f3n
		 *
		 * @param strName Nombre que tendr\u00e1 la clase
		 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
		 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
		 *
		 */
		protected UserProfileList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The base constructor receives mandatory before repeatable, the reverse of this
			// constructor's parameter order.
			super( strName, bMandatory, bRepeatable);
			isf.servlets.ExchangeStructure cdStructureDefinitions[] = new isf.servlets.ExchangeStructure[1];
			cdStructureDefinitions[0] = new UserProfile();

			nInitialComplexDefinition = appendComplexDefinitions(cdStructureDefinitions);
		}

		/**
		 * Getter constructor para la el interfaz
		 */
		public UserProfileList()
		{
			this("user_profile_list", false, false);

			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

			/**
		 * Obtiene el user_profile indicado
		 *
		 * @category getter
		 * @return ICenMamManDeleteUserProfileRequest.UserProfileList.UserProfile
		 */
		public UserProfile getUserProfile(int pFieldIndex)
		throws isf.servlets.InvalidRequest
		{
			UserProfile ret = null;
			// pFieldIndex selects one entry, so bound it with getUserProfileCount().
			ret = (UserProfile) ((  UserProfile) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(pFieldIndex));
			return ret;
		}
		public int getUserProfileCount()
		throws isf.servlets.InvalidRequest
		{
			// Number of user_profile entries received. Loop from 0 up to this value when calling
			// getUserProfile.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
			

		public static class UserProfile extends isf.servlets.ExchangeStructure {
			private int nInitialSimpleDefinition;


			/**
			 * Setter constructor para la colecci\u00f3n
			 *
			 * @param strName Nombre que tendr\u00e1 la clase
			 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
			 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
			 *
			 */
			protected UserProfile(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super( strName, bMandatory, bRepeatable);
				isf.servlets.ExchangeVariable evDefinitions[] = new isf.servlets.ExchangeVariable[2];
				// These variables use the two-argument constructor, without the trailing true
				// passed in the other files. Offsets are id_user_profile at + 0 and optimist_lock
				// at + 1, both Long.
				evDefinitions[0] = new isf.servlets.ExchangeVariable_Long("id_user_profile","id_user_profile");
				evDefinitions[1] = new isf.servlets.ExchangeVariable_Long("optimist_lock","optimist_lock");

				nInitialSimpleDefinition = appendSimpleDefinitions(evDefinitions);
			}

			/**
			 * Getter constructor para la el interfaz
			 */
			public UserProfile()
			{
				// Declared mandatory through the third argument and not repeatable through the
				// second.
				this("user_profile", false, true);

				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}
			
			/**
			 * Obtiene el id_user_profile
			 *
			 * @category getter
			 * @return java.lang.Long
			 */
			public java.lang.Long getIdUserProfile()
			throws isf.servlets.InvalidRequest
			{
				java.lang.Long ret = null;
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
	 * Root structure named CenMam_man_delete_user_profile. It holds one UserProfileList, read at
	 * offset + 0.
	 */
	public class __CenMamManDeleteUserProfile__ extends isf.servlets.ExchangeStructure {
		private int nInitialComplexDefinition;


		/**
		 * Setter constructor para la colecci\u00f3n
		 *
		 * @param strName Nombre que tendr\u00e1 la clase
		 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
		 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
		 *
		 */
		protected __CenMamManDeleteUserProfile__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super( strName, bMandatory, bRepeatable);
			isf.servlets.ExchangeStructure cdStructureDefinitions[] = new isf.servlets.ExchangeStructure[1];
			cdStructureDefinitions[0] = new UserProfileList();

			nInitialComplexDefinition = appendComplexDefinitions(cdStructureDefinitions);
		}

		/**
		 * Getter constructor para la el interfaz
		 */
		public __CenMamManDeleteUserProfile__()
		{
			this("CenMam_man_delete_user_profile", false, false);

			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

			/**
		 * Obtiene la estructura user_profile_list
		 *
		 * @category getter
		 * @return ICenMamManDeleteUserProfileRequest.UserProfileList
		 */
		public UserProfileList getUserProfileList()
		throws isf.servlets.InvalidRequest
		{
			UserProfileList ret = null;
			// Reads the first instance of the list block, and that instance holds every
			// user_profile entry.
			ret = (UserProfileList) ((  UserProfileList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
			return ret;
		}
			  

	}

	/**
	 * Obtiene la estructura user_profile_list
	 *
	 * @category field_accessor
	 */
	public UserProfileList getUserProfileList()
	throws isf.servlets.InvalidRequest;

}
