package obbevia;

import app.core.AdaptiveChoice;
import app.core.ArrayGene;
import app.core.Board;
import app.core.ByteGene;
import app.core.ByteMaskState;
import app.core.MaskedValues;
import app.core.RangeChoice;
import app.core.Record;
import app.core.GameSession;
import app.core.SimpleChoice;
import app.core.PathUtils;
import app.core.WrapperGene;
import app.ui.MessageDialogs;

import java.util.Vector;

public class ResultBuilder {
	private GameSession session;
	private String[] labels = new String[]{ Resources.getString(decrypt("")),
											Resources.getString(decrypt("")),
											Resources.getString(decrypt("")),
											Resources.getString(decrypt("")),
											Resources.getString(decrypt("")),
											Resources.getString(decrypt("")),
											Resources.getString(decrypt("")),
											Resources.getString(decrypt("")),
											Resources.getString(decrypt("")) };
	protected boolean hasActive = false;
	
	public int result = 0;
	
	public ResultBuilder(long status, GameSession session) {
		this.session = session;
		buildMessage(status);
	}
	
	private int[] collectStates(long status) {
		int[] ownership = new int[9];
		ByteMaskState frame = (ByteMaskState) session.getItem(PathUtils.limit100);
		if (frame != null)
		if (frame.pruneCandidates(status)) {
			if (frame.getMask() > 0)
				ownership[0] = 1;
			else {
				session.hasItem(PathUtils.limit100);
				ownership[0] = 2;
			}
		}
		ByteGene rider = (ByteGene) session.getItem(PathUtils.limit200);
		if (rider != null)
		if (rider.pruneCandidates(status)) {
			if (rider.getValue() > 0)
				ownership[1] = 1;
			else {
				ownership[1] = 2;
				session.hasItem(PathUtils.limit200);				
			}
		}
		WrapperGene blade = (WrapperGene) session.getItem(PathUtils.limit400);
		if (blade != null)		
		if (blade.pruneCandidates(status)) {
			if (blade.getAllele().getValue() > 0)
				ownership[2] = 1;
			else {
				ownership[2] = 2;
				session.hasItem(PathUtils.limit400);						
			}
		}
		RangeChoice board = (RangeChoice) session.getItem(PathUtils.limit300);
		if (board != null)		
		if (board.pruneCandidates(status)) {
			if (board.getChoice().getValue() > 0)
				ownership[3] = 1;
			else {
				ownership[3] = 2;				
				session.hasItem(PathUtils.limit300);				
			}
		}
		SimpleChoice anchor = (SimpleChoice) session.getItem(PathUtils.limit700);
		if (anchor != null)	
		if (anchor.pruneCandidates(status)) {
			if (anchor.getChoice().getValue() > 0)	
				ownership[4] = 1;
			else {
				ownership[4] = 2;			
				session.hasItem(PathUtils.limit700);								
			}
		}
		AdaptiveChoice dialog = (AdaptiveChoice) session.getItem(PathUtils.limit500);
		if (dialog != null)	
		if (dialog.pruneCandidates(status)) {
			if (dialog.getChoice().getValue() > 0)			
				ownership[5] = 1;
			else {
				ownership[5] = 2;				
				session.hasItem(PathUtils.limit500);								
			}
		}
		Board mount = (Board) session.getItem(PathUtils.limit1200);
		if (mount != null)	
		if (mount.pruneCandidates(status)) {
			Vector stack = new Vector();
			Record swap = null, element = null;
			Record[] list = mount.getCells();
			for (int i = 0 ; i < mount.getSize();i++) {
				swap = list[i];
				element = new Record(swap.getTimestamp(),swap.getCode());
				if (element.getTimestamp() > 0 && element.getCode() > 0) {
					stack.addElement(element);
				}
			}
			Record[] arr =  new Record[(stack.size())];
			for (int i =0;i < arr.length;i++) {
				arr[i] = (Record) stack.elementAt(i); 
			}
			mount.setCells(arr);
			mount.setSize(arr.length);
			if (mount.getSize() > 0)
				ownership[6] = 1;
			else {
				ownership[6] = 2;
				session.hasItem(PathUtils.limit1200);												
			}
		}
		ArrayGene group = (ArrayGene) session.getItem(PathUtils.limit1400);
		if (group != null)	
		if (group.pruneCandidates(status)) {
		
			int len = 0;
			byte[] coll = group.getBytes();
			for (int i = 0;i < coll.length;i++)
				if (coll[i] != 0)
					len++;
			if (len >= 1) {
				ownership[7] = 1;
				byte[] array2 = new byte[len];
				int pos = 0;
				for (int i = 0;i < coll.length;i++) {
					if (coll[i] != 0) {
						array2[pos] = coll[i];
						pos++;
					}
				}
				group.setBytes(array2);
			} else {
				ownership[7] = 2;
				session.hasItem(PathUtils.limit1400);												
			}
		}
		MaskedValues chain = (MaskedValues) session.getItem(PathUtils.limit1300);
		if (chain != null)	
		if (chain.pruneCandidates(status)) {
			ownership[8] = chain.getStatus();
			if (ownership[8] == 2)
				session.hasItem(PathUtils.limit1300);		
		}

		return ownership;
	}
	
	private boolean markActive(int[] ownership) {
		for (int i = 0; i < ownership.length; i++)
			if (ownership[i] != 0)
				hasActive = true;	
		return hasActive;
	}
	
	protected void buildMessage(long status) {
		int[] ownership = collectStates(status);
		String message1 = Resources.getString(decrypt(""));
		String message2 = Resources.getString(decrypt(""));
		String message3 = Resources.getString(decrypt(""));
		if (markActive(ownership)) {
			for (int i = 0;i  < 9;i++)
				if (ownership[i] != 0)
					if (ownership[i] == 1) {
						message2 += "" + labels[i];
					} else {
						message1 += "" + labels[i];
					}
			if (message1.compareTo(Resources.getString(decrypt(""))) != 0) {
				if (message2.compareTo(Resources.getString(decrypt(""))) != 0) {
					result = MessageDialogs.showConfirmDialog(message2 + "" + message1 + "" + message3, Resources.getString(decrypt("")));
				} else {
					result = MessageDialogs.showConfirmDialog(message1 + "" + message3,Resources.getString(decrypt("")));				
				}
			} else {
				result = MessageDialogs.showConfirmDialog(message2 + "" + message3,Resources.getString(decrypt("")));				
			}
		}
	}
	
	private int countActive(int[] ownership) {
		int result = 0;
		for (int i = 0;i < ownership.length;i++) {
			if (ownership[i] != 0)
				result++;
		}
		return result;
	}
	
    private static String decrypt(String value) {
    	char[] symbols = value.toCharArray();
    	for (int i = 0, len = symbols.length; i < len; i++) {
    		symbols[i] ^= "\u000e\u001e!HS".toCharArray()[i % 5];
    	}
    	return new String(symbols);
    }
}
