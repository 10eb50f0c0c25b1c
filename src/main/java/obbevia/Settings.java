package obbevia;

public class Settings
{
    String title = new String("");
    String url = new String("");
    String hint = new String("");
    int count;

    public Settings()
    {
        count = 0;
    }
}
