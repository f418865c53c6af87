package org.welmeno.inmotion.sea;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * 
 * Sea Persistence Class
 *
 * This class is responsible for persisting 
 * the players register in the form of the 
 * 3 best scores
 * 
 */
public class SeaPersistence {

	/** Database Name */
	private static final String SEA_DB = "Sea_DB";

	/** Singleton instance of this class */
	private static SeaPersistence instance;

	/** Class members Section **/

	/** The score values */
	private int[] scoreValues = new int[3];

	/** The player names */
	private String[] scoreNames = new String[3];

	/** The level reached */
	private byte level;

	/** Mobile Information Device Profile record store */
	private RecordStore recordStore;

	/**
	 * Getter method for name of the person who gathered
	 * the corresponding place in the best rank
	 * @param place
	 * 				the best score index
	 * @return the name
	 */
	public String getScoreName(int place) {
		return scoreNames[place];
	}

	/**
	 * Getter method for the score of the person who gathered
	 * the corresponding place in the best rank
	 * @param place
	 * 				the best score index
	 * @return the score value
	 */
	public int getScoreValue(int place) {
		return scoreValues[place];
	}

	/**
	 * The defaults stand until load finds a stored record, which then overwrites them.
	 */
	public SeaPersistence() {
		scoreValues[0] = 0;
		scoreValues[1] = 0;
		scoreValues[2] = 0;

		scoreNames[0] = "AAA";
		scoreNames[1] = "BBB";
		scoreNames[2] = "CCC";

		level = 0;

		load();
	}

	/**
	 * Returns a instance of this class
	 * @return the singleton instance
	 */
	public static SeaPersistence getInstance() {
		if (instance == null) {
			instance = new SeaPersistence();
		}

		return instance;
	}

	/**
	 * Loads the record store
	 */
	public void load() {
		try {
			if (recordStore == null) {
				// Passing true creates the store if it does not exist yet; any failure leaves the
				// defaults in place.
				recordStore = RecordStore.openRecordStore(SEA_DB, true);
			}

			if (recordStore != null) {
				if (recordStore.getNumRecords() > 0) {
					// Record ids start at 1, and only this single record holds the whole table.
					byte[] data = recordStore.getRecord(1);
					unpack(data);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Saves this record store
	 */
	public boolean save() {
		boolean update = false;

		if (recordStore != null) {
			byte[] data = pack();

			try {
				// The first save adds record 1; later saves overwrite it, so the store never grows
				// past one record.
				if (recordStore.getNumRecords() == 0) {
					recordStore.addRecord(data, 0, data.length);
				} else {
					recordStore.setRecord(1, data, 0, data.length);
				}

				update = true;
			} catch (Exception e) {
			}
		}

		return update;
	}

	public void setScore(String str, int v) {
		// A name shorter than 3 characters is padded with spaces to 3, so "AB" becomes "AB ";
		// longer names are kept as they are.
		byte length = (byte) str.length();

		/**
		 * complete the string, if it is incomplete,
		 * until it gets three caracters
		 */
		for (int i = 0; i < (3 - length); i++) {
			str = str + " ";
		}

		for (int i = 0; i < scoreValues.length; i++) {
			// The strict comparison means a score equal to an existing entry goes below it, and a
			// score not above the third is dropped.
			if (scoreValues[i] < v) {
				// Lower entries shift down one place from the bottom up, so the old third place
				// falls off.
				for (int j = scoreValues.length - 1; j > i; j--) {
					scoreNames[j] = scoreNames[j - 1];
					scoreValues[j] = scoreValues[j - 1];
				}

				scoreNames[i] = str;
				scoreValues[i] = v;
				// Forcing i past the end stops the outer loop after the first insertion.
				i = scoreValues.length;
			}
		}

		save();
	}

	/**
	 * Closes the record store
	 */
	public void close() {
		if (recordStore != null) {
			try {
				recordStore.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Resets the record store
	 * @param name the name of the record store to delete
	 * @throws Exception if it fails to reset
	 */
	public static void resetRecordStore(String name) throws Exception {
		RecordStore.deleteRecordStore(name);
	}

	public int getScoreNumber() {
		return scoreNames.length;
	}

	/**
	 * Packs the array of scores into a array of bytes
	 * to be put into the Record Store
	 * @return byte array
	 */
	private byte[] pack() {
		byte[] data = null;

		try {
			ByteArrayOutputStream bas = new ByteArrayOutputStream();
			DataOutputStream ds = new DataOutputStream(bas);

			int i = 0;

			// Layout is three UTF names followed by three ints; unpack must read them in exactly
			// this order.
			for (i = 0; i < scoreNames.length; i++) {

				ds.writeUTF(scoreNames[i]);

			}
			for (i = 0; i < scoreValues.length; i++) {

				ds.writeInt(scoreValues[i]);

			}

			data = bas.toByteArray();

			ds.close();
		} catch (Exception e) {
		}

		return data;
	}

	/**
	 * Unpacks the array of bytes from the record store
	 * into the player names followed by the score values.
	 * 
	 * @param data array of bytes byte array
	 */
	private void unpack(byte[] data) {
		try {
			DataInputStream is = new DataInputStream(new ByteArrayInputStream(
					data));
			int i = 0;

			// A short or corrupt record throws partway through, and the exception is swallowed,
			// leaving a mix of read and default entries.
			for (i = 0; i < scoreNames.length; i++) {

				scoreNames[i] = is.readUTF();

			}

			for (i = 0; i < scoreValues.length; i++) {

				scoreValues[i] = is.readInt();

			}

			is.close();
		} catch (Exception e) {
		}
	}

}
