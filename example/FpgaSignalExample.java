// Example: java -cp target/classes example/FpgaSignalExample.java ADDRESS [key=value ...]
import com.example.internal.FpgaSignalHelper;
import java.util.HashMap;
import java.util.Map;

public class FpgaSignalExample {
    public static void main(String[] args) {
        Map<String, String> params = new HashMap<>();
        // args[0] is the address, so pairs start at index 1.
        for (int i = 1; i < args.length; i++) {
            // Limit 2 splits only at the first '=', so a=b=c maps a to b=c; an argument without
            // '=' makes pair[1] throw.
            String[] pair = args[i].split("=", 2);
            params.put(pair[0], pair[1]);
        }
        FpgaSignalHelper.startSignalCollection(args[0]);
        FpgaSignalHelper.setSystemParameters(args[0], params);
        FpgaSignalHelper.stopSignalCollection(args[0]);
    }
}
