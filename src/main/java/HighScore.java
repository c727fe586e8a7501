import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

/**
 * The top-score table and the highest unlocked location, kept in the record store: record 1 holds
 * the six name/score pairs, record 2 the unlocked location. Slot 5 takes a new entry.
 */
final class HighScore {
	static String[] names = {"", "", "", "", "", ""};
	static int[] scores = new int[6];
	static int unlockedLevel = 1;
	private static final String STORE = "SafariN240";

	/**
	 * Fills both arrays in place and restores unlockedLevel; with no store the defaults stay. The
	 * stored table is already sorted, since saveScores sorts before writing.
	 */
	static void load(String[] names, int[] scores) {
		byte[] record = read(2);
		try {
			if (record != null && record.length >= 4) {
				unlockedLevel = new DataInputStream(new ByteArrayInputStream(record)).readInt();
			}
			record = read(1);
			if (record != null && record.length > 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
				for (int i = 0; i < scores.length; i++) {
					names[i] = in.readUTF();
					scores[i] = in.readInt();
				}
			}
		} catch (IOException e) {
		}
	}

	/**
	 * Sorts first, so slot 5 always holds the lowest score when the next entry overwrites it.
	 */
	static void saveScores(String[] names, int[] scores) {
		sort(names, scores);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for (int i = 0; i < scores.length; i++) {
				out.writeUTF(names[i] == null ? "" : names[i]);
				out.writeInt(scores[i]);
			}
			write(1, bytes.toByteArray());
		} catch (IOException e) {
		}
	}

	static void saveProgress() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new DataOutputStream(bytes).writeInt(unlockedLevel);
			write(2, bytes.toByteArray());
		} catch (IOException e) {
		}
	}

	/**
	 * Best score first; equal scores keep their order. Each name moves with its score.
	 */
	static void sort(String[] names, int[] scores) {
		for (int i = 1; i < scores.length; i++) {
			int score = scores[i];
			String name = names[i];
			int j = i - 1;
			while (j >= 0 && scores[j] < score) {
				scores[j + 1] = scores[j];
				names[j + 1] = names[j];
				j--;
			}
			scores[j + 1] = score;
			names[j + 1] = name;
		}
	}

	private static byte[] read(int id) {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(STORE, true);
			return store.getNextRecordID() > id ? store.getRecord(id) : null;
		} catch (Exception e) {
			return null;
		} finally {
			close(store);
		}
	}

	private static void write(int id, byte[] data) {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(STORE, true);
			// Records 1 and 2 are made on first use, so either can be written first.
			while (store.getNextRecordID() <= id) {
				store.addRecord(new byte[0], 0, 0);
			}
			store.setRecord(id, data, 0, data.length);
		} catch (Exception e) {
		} finally {
			close(store);
		}
	}

	private static void close(RecordStore store) {
		try {
			if (store != null) {
				store.closeRecordStore();
			}
		} catch (Exception e) {
		}
	}
}
