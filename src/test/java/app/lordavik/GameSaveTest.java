package app.lordavik;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GameSaveTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void savedItemsOfEveryKindReadBackTheSame() {
    SingleByteState single = new SingleByteState();
    single.setValue((byte) 5);
    ByteGene byteGene = new ByteGene();
    byteGene.setValue((byte) 3);
    TypedState typed = new TypedState();
    typed.setPairValue((byte) 1, (byte) 2, 7);
    VariantGene variant = new VariantGene();
    variant.setIntAllele(9);
    ChoiceState choice = new ChoiceState();
    choice.setIntValue(11);
    SelectorState selector = new SelectorState();
    selector.setPairValue((byte) 2, (byte) 0, 5);
    ArrayRecord[] items = {single, byteGene, typed, variant, choice, selector,
        new PairRecord(2, new Sample[] {new Sample(5L, (byte) 1), new Sample(6L, (byte) 2)}),
        new SlotTable(2, new long[] {1L, 2L}, new byte[] {1, 2, 3, 4, 5, 6}, new byte[] {6, 5, 4, 3, 2, 1}),
        new ArrayGene(2, 3, new long[] {8L, 9L}, new byte[] {1, 2, 3})};

    String dir = tmp.getRoot().getPath();
    GameSave save = new GameSave();
    assertFalse(save.open("kinds", dir));
    for (ArrayRecord item : items) save.putItem(item);
    assertTrue(save.save());
    save.close();

    GameSave back = new GameSave();
    assertTrue(back.open("kinds", dir));
    assertTrue(back.readState());
    back.close();
    for (ArrayRecord item : items) {
      ArrayRecord read = (ArrayRecord) back.getItem(item.getVersion());
      assertNotNull("kind " + item.getVersion(), read);
      assertTrue("kind " + item.getVersion(), read.sameAs(item));
    }
    assertTrue(back.sameStateAs(save));
  }
}
