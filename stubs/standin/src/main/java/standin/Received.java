// Stand-in record of what callers sent to the maker's services (not available here): messages,
// inbox messages and freeze resends are kept in memory and listed at GET /standin/received, so a run
// can see that they arrived.
package standin;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class Received {

    private final Map<String, List<Map<String, Object>>> kinds = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();

    /** Keeps one received request under its kind and returns the id given to it. */
    long keep(String kind, Map<String, Object> request) {
        long id = ids.incrementAndGet();
        request.put("receivedId", id);
        request.put("receivedAt", LocalDateTime.now().toString());
        kinds.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>()).add(request);
        return id;
    }

    @GetMapping("/standin/received")
    public Map<String, List<Map<String, Object>>> received() {
        return kinds;
    }
}
